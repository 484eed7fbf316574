/*
 * Maps ImageFormat objects to rows of IMAGE_FORMAT for greenDAO and serves the to-many lists that
 * Project and PoolImage resolve through it. Writes go through bindValues and reads through the
 * readEntity pair, both following the column order of Properties and CREATE TABLE. The two _query
 * methods each build one parameterised query on first use, cache it in a field, and run a
 * per-thread copy with the caller's id. attachEntity passes the session into each ImageFormat so
 * its getPoolImage and getPrintFormat can load related rows.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "IMAGE_FORMAT".
*/
public class ImageFormatDao extends AbstractDao<ImageFormat, Long> {

    public static final String TABLENAME = "IMAGE_FORMAT";

    /**
     * Properties of entity ImageFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The three id columns are nullable references to other tables; the schema declares no
         * foreign keys, so nothing in SQL ties them to existing rows.
         */
        public final static Property PoolImageId = new Property(1, Long.class, "poolImageId", false, "POOL_IMAGE_ID");
        public final static Property ProjectId = new Property(2, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property PrintFormatId = new Property(3, Long.class, "printFormatId", false, "PRINT_FORMAT_ID");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
    }

    /**
     * Stays null with the one-argument constructor, so entities attached through such a DAO cannot
     * resolve relations.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryProject_ImageFormats and reused afterwards; access is guarded by
     * the DAO's own lock.
     */
    private Query<ImageFormat> project_ImageFormatsQuery;
    private Query<ImageFormat> poolImage_ImageFormatsQuery;

    public ImageFormatDao(DaoConfig config) {
        super(config);
    }
    
    public ImageFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only COUNT is NOT NULL, and ImageFormat keeps it in a primitive int, so there is always
        // a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_FORMAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POOL_IMAGE_ID\" INTEGER," + // 1: poolImageId
                "\"PROJECT_ID\" INTEGER," + // 2: projectId
                "\"PRINT_FORMAT_ID\" INTEGER," + // 3: printFormatId
                "\"COUNT\" INTEGER NOT NULL );"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_FORMAT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImageFormat entity) {
        // Clearing leaves every skipped slot as SQL NULL: a new ImageFormat with a null id gets
        // its _id from SQLite, and a null projectId is stored as NULL instead of a value left from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poolImageId = entity.getPoolImageId();
        if (poolImageId != null) {
            stmt.bindLong(2, poolImageId);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }
 
        Long printFormatId = entity.getPrintFormatId();
        if (printFormatId != null) {
            stmt.bindLong(4, printFormatId);
        }
        // Bound without a check because the int cannot be null; parameter 5 is ordinal 4 plus one.
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImageFormat entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poolImageId = entity.getPoolImageId();
        if (poolImageId != null) {
            stmt.bindLong(2, poolImageId);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }
 
        Long printFormatId = entity.getPrintFormatId();
        if (printFormatId != null) {
            stmt.bindLong(4, printFormatId);
        }
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public final void attachEntity(ImageFormat entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImageFormat readEntity(Cursor cursor, int offset) {
        // Each id column checks isNull, so a missing reference comes back as null, and
        // getPoolImage or getPrintFormat then pass that null key to the load.
        ImageFormat entity = new ImageFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poolImageId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // printFormatId
            cursor.getInt(offset + 4) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImageFormat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoolImageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPrintFormatId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ImageFormat entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's rowid for the new row is its id; writing it
        // back lets update and delete on this entity find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImageFormat entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageFormat entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "imageFormats" to-many relationship of Project. */
    public List<ImageFormat> _queryProject_ImageFormats(Long projectId) {
        // The lock stops two threads from both building the query: only the first caller builds
        // it, and later ones go straight to the copy.
        synchronized (this) {
            if (project_ImageFormatsQuery == null) {
                QueryBuilder<ImageFormat> queryBuilder = queryBuilder();
                // eq(null) is a placeholder that becomes parameter 0; the real id is set on each
                // call below.
                queryBuilder.where(Properties.ProjectId.eq(null));
                project_ImageFormatsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not clash with other threads running the same query.
        Query<ImageFormat> query = project_ImageFormatsQuery.forCurrentThread();
        // For projectId 7 this lists every IMAGE_FORMAT row whose PROJECT_ID is 7, or an empty
        // list if there are none.
        query.setParameter(0, projectId);
        return query.list();
    }

    /** Internal query to resolve the "imageFormats" to-many relationship of PoolImage. */
    public List<ImageFormat> _queryPoolImage_ImageFormats(Long poolImageId) {
        // Same lazy build and per-thread copy as the project query, filtered on POOL_IMAGE_ID.
        synchronized (this) {
            if (poolImage_ImageFormatsQuery == null) {
                QueryBuilder<ImageFormat> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoolImageId.eq(null));
                poolImage_ImageFormatsQuery = queryBuilder.build();
            }
        }
        Query<ImageFormat> query = poolImage_ImageFormatsQuery.forCurrentThread();
        query.setParameter(0, poolImageId);
        return query.list();
    }
}
