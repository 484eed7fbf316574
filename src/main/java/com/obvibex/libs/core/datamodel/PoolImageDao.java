/*
 * Maps PoolImage entities to and from rows of the POOL_IMAGE SQLite table for greenDAO, and
 * resolves the lists of pool images that belong to a project, sit on a project page, or were
 * cropped from another pool image. Writes go through bindValues, which fills prepared statements
 * in column order, and reads go through readEntity, which pulls the same columns back from a
 * cursor at a given offset. Both depend on the column order being the same in createTable,
 * Properties, bindValues and readEntity. Each relationship query is built once, cached in a field
 * under the DAO's lock, and then copied per thread before its parameter is set.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "POOL_IMAGE".
*/
public class PoolImageDao extends AbstractDao<PoolImage, Long> {

    public static final String TABLENAME = "POOL_IMAGE";

    /**
     * Properties of entity PoolImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, so readEntity reads this column at
         * offset + 0 and bindValues binds it at index 1; the other properties shift the same way.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property ImageId = new Property(2, Long.class, "imageId", false, "IMAGE_ID");
        public final static Property OrigImageId = new Property(3, Long.class, "origImageId", false, "ORIG_IMAGE_ID");
        public final static Property CropMatrix = new Property(4, String.class, "cropMatrix", false, "CROP_MATRIX");
        public final static Property CropRect = new Property(5, String.class, "cropRect", false, "CROP_RECT");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column, written with getTime() and
         * read back with new Date(long).
         */
        public final static Property DateTaken = new Property(6, java.util.Date.class, "dateTaken", false, "DATE_TAKEN");
        public final static Property IsMarkedForDeletion = new Property(7, Boolean.class, "isMarkedForDeletion", false, "IS_MARKED_FOR_DELETION");
    }

    /**
     * Kept so attachEntity can hand the session to each loaded PoolImage; it stays null when the
     * single-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Cached compiled queries, null until the matching _query method first runs.
     */
    private Query<PoolImage> project_PoolImagesQuery;
    private Query<PoolImage> projectPage_PoolImagesQuery;
    private Query<PoolImage> poolImage_CroppedPoolImagesQuery;

    public PoolImageDao(DaoConfig config) {
        super(config);
    }
    
    public PoolImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "POOL_IMAGE"
        // (...), so calling it on an existing schema does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POOL_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 2: imageId
                "\"ORIG_IMAGE_ID\" INTEGER," + // 3: origImageId
                "\"CROP_MATRIX\" TEXT," + // 4: cropMatrix
                "\"CROP_RECT\" TEXT," + // 5: cropRect
                "\"DATE_TAKEN\" INTEGER," + // 6: dateTaken
                "\"IS_MARKED_FOR_DELETION\" INTEGER);"); // 7: isMarkedForDeletion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POOL_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PoolImage entity) {
        // Statements are reused between entities, so old bindings are cleared first; any nullable
        // field that is skipped below is then written as SQL NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, and SQLite then assigns the next AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getImageId());
 
        Long origImageId = entity.getOrigImageId();
        if (origImageId != null) {
            stmt.bindLong(4, origImageId);
        }
 
        String cropMatrix = entity.getCropMatrix();
        if (cropMatrix != null) {
            stmt.bindString(5, cropMatrix);
        }
 
        String cropRect = entity.getCropRect();
        if (cropRect != null) {
            stmt.bindString(6, cropRect);
        }
 
        Date dateTaken = entity.getDateTaken();
        if (dateTaken != null) {
            stmt.bindLong(7, dateTaken.getTime());
        }
 
        // Booleans are stored as 1 or 0, and a null Boolean stays NULL, so the column holds three
        // states.
        Boolean isMarkedForDeletion = entity.getIsMarkedForDeletion();
        if (isMarkedForDeletion != null) {
            stmt.bindLong(8, isMarkedForDeletion ? 1L: 0L);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PoolImage entity) {
        // Same binding as the DatabaseStatement version above, for a raw Android statement; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getImageId());
 
        Long origImageId = entity.getOrigImageId();
        if (origImageId != null) {
            stmt.bindLong(4, origImageId);
        }
 
        String cropMatrix = entity.getCropMatrix();
        if (cropMatrix != null) {
            stmt.bindString(5, cropMatrix);
        }
 
        String cropRect = entity.getCropRect();
        if (cropRect != null) {
            stmt.bindString(6, cropRect);
        }
 
        Date dateTaken = entity.getDateTaken();
        if (dateTaken != null) {
            stmt.bindLong(7, dateTaken.getTime());
        }
 
        Boolean isMarkedForDeletion = entity.getIsMarkedForDeletion();
        if (isMarkedForDeletion != null) {
            stmt.bindLong(8, isMarkedForDeletion ? 1L: 0L);
        }
    }

    @Override
    public final void attachEntity(PoolImage entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs to resolve its own relations after it is loaded or
        // inserted.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is not 0 when the
        // columns follow another table's in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PoolImage readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong on NULL returns 0 and
        // would turn a missing value into a real-looking id or date.
        PoolImage entity = new PoolImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // imageId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // origImageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cropMatrix
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cropRect
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // dateTaken
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // isMarkedForDeletion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PoolImage entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getLong(offset + 1));
        entity.setImageId(cursor.getLong(offset + 2));
        entity.setOrigImageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCropMatrix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCropRect(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateTaken(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setIsMarkedForDeletion(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(PoolImage entity, long rowId) {
        // The rowid SQLite returns after an insert becomes the entity's id, so an entity saved
        // without an id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PoolImage entity) {
        // A null entity yields a null key instead of throwing; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PoolImage entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "poolImages" to-many relationship of Project. */
    public List<PoolImage> _queryProject_PoolImages(Long projectId) {
        // The lock only guards the one-time build; the cached query is then shared by all threads.
        synchronized (this) {
            if (project_PoolImagesQuery == null) {
                QueryBuilder<PoolImage> queryBuilder = queryBuilder();
                // eq(null) puts in a placeholder parameter at index 0; the real value is supplied
                // with setParameter on each call.
                queryBuilder.where(Properties.ProjectId.eq(null));
                project_PoolImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter here cannot
        // change the value another thread is running with. For example, projectId 5 lists every
        // row where PROJECT_ID = 5.
        Query<PoolImage> query = project_PoolImagesQuery.forCurrentThread();
        query.setParameter(0, projectId);
        return query.list();
    }

    /** Internal query to resolve the pool images placed on a project page through its project images. */
    public List<PoolImage> _queryProjectPage_PoolImages(Long pageId) {
        synchronized (this) {
            if (projectPage_PoolImagesQuery == null) {
                QueryBuilder<PoolImage> queryBuilder = queryBuilder();
                // Joins PROJECT_IMAGE rows whose POOL_IMAGE_ID equals this table's _id and keeps
                // those on the given page; this gives one result row per matching project image.
                queryBuilder.join(ProjectImage.class, ProjectImageDao.Properties.PoolImageId)
                    .where(ProjectImageDao.Properties.PageId.eq(pageId));
                projectPage_PoolImagesQuery = queryBuilder.build();
            }
        }
        Query<PoolImage> query = projectPage_PoolImagesQuery.forCurrentThread();
        // Replaces the page id that was captured when the query was first built, so each call
        // filters by its own pageId.
        query.setParameter(0, pageId);
        return query.list();
    }

    /** Internal query to resolve the "croppedPoolImages" to-many relationship of PoolImage. */
    public List<PoolImage> _queryPoolImage_CroppedPoolImages(Long origImageId) {
        synchronized (this) {
            if (poolImage_CroppedPoolImagesQuery == null) {
                QueryBuilder<PoolImage> queryBuilder = queryBuilder();
                // Lists the pool images whose ORIG_IMAGE_ID points at the given id, that is, the
                // crops made from that image.
                queryBuilder.where(Properties.OrigImageId.eq(null));
                poolImage_CroppedPoolImagesQuery = queryBuilder.build();
            }
        }
        Query<PoolImage> query = poolImage_CroppedPoolImagesQuery.forCurrentThread();
        query.setParameter(0, origImageId);
        return query.list();
    }
}
