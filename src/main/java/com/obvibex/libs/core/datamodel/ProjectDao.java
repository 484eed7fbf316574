/*
 * Maps Project entities to the PROJECT table for greenDAO's AbstractDao. It creates and drops the
 * table, binds sixteen entity fields to statement parameters 1 to 16, and rebuilds entities from a
 * cursor at a given column offset. Properties, the CREATE TABLE column list, the bind positions
 * and the cursor offsets must stay in the same order, with bind position n matching Property index
 * n-1. Nullable fields are bound only when set, relying on clearBindings to leave them NULL, and
 * dates travel as epoch milliseconds in INTEGER columns. attachEntity gives loaded entities the
 * session, and _queryImage_Projects finds the projects linked to an image through PoolImage rows.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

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
 * DAO for table "PROJECT".
*/
public class ProjectDao extends AbstractDao<Project, Long> {

    public static final String TABLENAME = "PROJECT";

    /**
     * Properties of entity Project.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property index equals the cursor offset readEntity reads from and is one less than
         * the bind position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These id columns are declared Long and map to nullable INTEGER columns, so a project may
         * lack any of them.
         */
        public final static Property ProductId = new Property(1, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property BusinessUnitId = new Property(2, Long.class, "businessUnitId", false, "BUSINESS_UNIT_ID");
        public final static Property LanguageId = new Property(3, Long.class, "languageId", false, "LANGUAGE_ID");
        public final static Property ThemeId = new Property(4, Long.class, "themeId", false, "THEME_ID");
        public final static Property CalendarConfigId = new Property(5, Long.class, "calendarConfigId", false, "CALENDAR_CONFIG_ID");
        /**
         * A primitive int, so it is always bound and its column is NOT NULL.
         */
        public final static Property ProductProjectIndex = new Property(6, int.class, "productProjectIndex", false, "PRODUCT_PROJECT_INDEX");
        /**
         * The three date properties are typed java.util.Date but are stored as INTEGER
         * milliseconds by bindValues and rebuilt by readEntity.
         */
        public final static Property DateCreated = new Property(7, java.util.Date.class, "dateCreated", false, "DATE_CREATED");
        public final static Property DateOrdered = new Property(8, java.util.Date.class, "dateOrdered", false, "DATE_ORDERED");
        public final static Property DateModified = new Property(9, java.util.Date.class, "dateModified", false, "DATE_MODIFIED");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property ImageOptimizationEnabled = new Property(11, boolean.class, "imageOptimizationEnabled", false, "IMAGE_OPTIMIZATION_ENABLED");
        public final static Property PhotosCustomBacksideText = new Property(12, String.class, "photosCustomBacksideText", false, "PHOTOS_CUSTOM_BACKSIDE_TEXT");
        /**
         * Declared long rather than Long, so it is never null and maps to a NOT NULL column.
         */
        public final static Property PhotosBacksideTextType = new Property(13, long.class, "photosBacksideTextType", false, "PHOTOS_BACKSIDE_TEXT_TYPE");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        /**
         * Raw bytes stored as a BLOB; this DAO does not look inside them.
         */
        public final static Property Configuration = new Property(15, byte[].class, "configuration", false, "CONFIGURATION");
    }

    /**
     * Handed to every attached Project; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Cached on the first _queryImage_Projects call and reused by all later calls.
     */
    private Query<Project> image_ProjectsQuery;

    public ProjectDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists false gives plain CREATE TABLE "PROJECT" (...), which fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only productProjectIndex, imageOptimizationEnabled, photosBacksideTextType and type are
        // NOT NULL, matching their primitive Java types; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_ID\" INTEGER," + // 1: productId
                "\"BUSINESS_UNIT_ID\" INTEGER," + // 2: businessUnitId
                "\"LANGUAGE_ID\" INTEGER," + // 3: languageId
                "\"THEME_ID\" INTEGER," + // 4: themeId
                "\"CALENDAR_CONFIG_ID\" INTEGER," + // 5: calendarConfigId
                "\"PRODUCT_PROJECT_INDEX\" INTEGER NOT NULL ," + // 6: productProjectIndex
                "\"DATE_CREATED\" INTEGER," + // 7: dateCreated
                "\"DATE_ORDERED\" INTEGER," + // 8: dateOrdered
                "\"DATE_MODIFIED\" INTEGER," + // 9: dateModified
                "\"NAME\" TEXT," + // 10: name
                "\"IMAGE_OPTIMIZATION_ENABLED\" INTEGER NOT NULL ," + // 11: imageOptimizationEnabled
                "\"PHOTOS_CUSTOM_BACKSIDE_TEXT\" TEXT," + // 12: photosCustomBacksideText
                "\"PHOTOS_BACKSIDE_TEXT_TYPE\" INTEGER NOT NULL ," + // 13: photosBacksideTextType
                "\"TYPE\" INTEGER NOT NULL ," + // 14: type
                "\"CONFIGURATION\" BLOB);"); // 15: configuration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Project entity) {
        // Clearing first is needed because the statement is reused: any nullable field skipped
        // below must end up NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id bound, the AUTOINCREMENT key gives the row a new id on insert.
            stmt.bindLong(1, id);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            // Unbound when null, which stores NULL and keeps a missing product distinct from id 0.
            stmt.bindLong(2, productId);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(3, businessUnitId);
        }
 
        Long languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(4, languageId);
        }
 
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(5, themeId);
        }
 
        Long calendarConfigId = entity.getCalendarConfigId();
        if (calendarConfigId != null) {
            stmt.bindLong(6, calendarConfigId);
        }
        // Always bound, because the field is a primitive int.
        stmt.bindLong(7, entity.getProductProjectIndex());
 
        Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            // Example: a Date at epoch millisecond 1000 is bound as the integer 1000, and
            // readEntity turns it back into new Date(1000).
            stmt.bindLong(8, dateCreated.getTime());
        }
 
        Date dateOrdered = entity.getDateOrdered();
        if (dateOrdered != null) {
            stmt.bindLong(9, dateOrdered.getTime());
        }
 
        Date dateModified = entity.getDateModified();
        if (dateModified != null) {
            stmt.bindLong(10, dateModified.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
        // True is stored as 1 and false as 0; reading treats any nonzero value as true.
        stmt.bindLong(12, entity.getImageOptimizationEnabled() ? 1L: 0L);
 
        String photosCustomBacksideText = entity.getPhotosCustomBacksideText();
        if (photosCustomBacksideText != null) {
            stmt.bindString(13, photosCustomBacksideText);
        }
        // photosBacksideTextType and type are both primitives and always bound; type is widened
        // from int to long.
        stmt.bindLong(14, entity.getPhotosBacksideTextType());
        stmt.bindLong(15, entity.getType());
 
        byte[] configuration = entity.getConfiguration();
        if (configuration != null) {
            // A null array leaves CONFIGURATION NULL; otherwise the bytes are bound as a BLOB.
            stmt.bindBlob(16, configuration);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Project entity) {
        // Same sixteen bindings as the DatabaseStatement variant, for Android's SQLiteStatement;
        // keep the two methods identical when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(3, businessUnitId);
        }
 
        Long languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(4, languageId);
        }
 
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(5, themeId);
        }
 
        Long calendarConfigId = entity.getCalendarConfigId();
        if (calendarConfigId != null) {
            stmt.bindLong(6, calendarConfigId);
        }
        stmt.bindLong(7, entity.getProductProjectIndex());
 
        Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            stmt.bindLong(8, dateCreated.getTime());
        }
 
        Date dateOrdered = entity.getDateOrdered();
        if (dateOrdered != null) {
            stmt.bindLong(9, dateOrdered.getTime());
        }
 
        Date dateModified = entity.getDateModified();
        if (dateModified != null) {
            stmt.bindLong(10, dateModified.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
        stmt.bindLong(12, entity.getImageOptimizationEnabled() ? 1L: 0L);
 
        String photosCustomBacksideText = entity.getPhotosCustomBacksideText();
        if (photosCustomBacksideText != null) {
            stmt.bindString(13, photosCustomBacksideText);
        }
        stmt.bindLong(14, entity.getPhotosBacksideTextType());
        stmt.bindLong(15, entity.getType());
 
        byte[] configuration = entity.getConfiguration();
        if (configuration != null) {
            stmt.bindBlob(16, configuration);
        }
    }

    @Override
    public final void attachEntity(Project entity) {
        super.attachEntity(entity);
        // Lets each loaded or inserted project reach the session for its own relation lookups.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset and returns null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Project readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull first, so a NULL becomes null instead of
        // going through a primitive getter; only the four NOT NULL columns are read directly.
        Project entity = new Project( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // businessUnitId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // languageId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // themeId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // calendarConfigId
            cursor.getInt(offset + 6), // productProjectIndex
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // dateCreated
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // dateOrdered
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // dateModified
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.getShort(offset + 11) != 0, // imageOptimizationEnabled
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // photosCustomBacksideText
            cursor.getLong(offset + 13), // photosBacksideTextType
            cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15) // configuration
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Project entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets and null handling
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBusinessUnitId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLanguageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setThemeId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCalendarConfigId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setProductProjectIndex(cursor.getInt(offset + 6));
        // Rebuilds each Date from the stored milliseconds, keeping null for NULL columns.
        entity.setDateCreated(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setDateOrdered(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setDateModified(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero stored value reads back as true.
        entity.setImageOptimizationEnabled(cursor.getShort(offset + 11) != 0);
        entity.setPhotosCustomBacksideText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhotosBacksideTextType(cursor.getLong(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setConfiguration(cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Project entity, long rowId) {
        // Writes the SQLite row id assigned on insert back into the entity, so it carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Project entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Project entity) {
        // A null id means the project has no row yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the projects that use an image through their pool images. */
    public List<Project> _queryImage_Projects(Long imageId) {
        // The lock makes only one thread build the shared query; building it runs only on the
        // first call.
        synchronized (this) {
            if (image_ProjectsQuery == null) {
                QueryBuilder<Project> queryBuilder = queryBuilder();
                // Joins PoolImage rows whose ProjectId equals the project's _id, then keeps the
                // rows whose ImageId matches the given image.
                queryBuilder.join(PoolImage.class, PoolImageDao.Properties.ProjectId)
                    .where(PoolImageDao.Properties.ImageId.eq(imageId));
                image_ProjectsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not affect concurrent callers.
        Query<Project> query = image_ProjectsQuery.forCurrentThread();
        query.setParameter(0, imageId);
        return query.list();
    }
}
