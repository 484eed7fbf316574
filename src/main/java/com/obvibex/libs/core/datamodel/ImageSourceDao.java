/*
 * Maps ImageSource objects to rows of IMAGE_SOURCE for greenDAO. bindValues writes an entity into
 * a prepared insert or update, the readEntity pair rebuilds one from a cursor row, and createTable
 * and dropTable manage the schema. Every column except _id is nullable, so each field is bound or
 * read only after a null check. Unlike the other DAOs here, it keeps no session and attaches
 * nothing to its entities.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_SOURCE".
*/
public class ImageSourceDao extends AbstractDao<ImageSource, Long> {

    public static final String TABLENAME = "IMAGE_SOURCE";

    /**
     * Properties of entity ImageSource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals fix both the bind index (ordinal plus one) and the cursor offset: TitleId at
         * ordinal 1 binds to parameter 2 and is read from offset plus 1.
         */
        public final static Property TitleId = new Property(1, Long.class, "titleId", false, "TITLE_ID");
        public final static Property ImageCount = new Property(2, Integer.class, "imageCount", false, "IMAGE_COUNT");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property ApiKey = new Property(4, String.class, "apiKey", false, "API_KEY");
    }

    public ImageSourceDao(DaoConfig config) {
        super(config);
    }
    
    public ImageSourceDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; ImageSource has no __setDaoSession, so there is
        // nothing to attach.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than the key is NOT NULL, so an ImageSource with every field null is
        // still a valid row.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_SOURCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE_ID\" INTEGER," + // 1: titleId
                "\"IMAGE_COUNT\" INTEGER," + // 2: imageCount
                "\"USERNAME\" TEXT," + // 3: username
                "\"API_KEY\" TEXT);"); // 4: apiKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_SOURCE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImageSource entity) {
        // Clearing makes every skipped slot SQL NULL; without it, a null username could be written
        // with the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindLong(2, titleId);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            // The Integer is widened to long for binding, and readEntity turns it back with
            // getInt.
            stmt.bindLong(3, imageCount);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String apiKey = entity.getApiKey();
        if (apiKey != null) {
            stmt.bindString(5, apiKey);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImageSource entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindLong(2, titleId);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            stmt.bindLong(3, imageCount);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String apiKey = entity.getApiKey();
        if (apiKey != null) {
            stmt.bindString(5, apiKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, which is 0 for a plain
        // select of IMAGE_SOURCE.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImageSource readEntity(Cursor cursor, int offset) {
        // Every column checks isNull first, so SQL NULL gives a Java null rather than a default
        // value.
        ImageSource entity = new ImageSource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // titleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // imageCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // apiKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImageSource entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImageCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApiKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ImageSource entity, long rowId) {
        // The rowid of the new row equals _id, so the entity now carries the key that later
        // updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImageSource entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageSource entity) {
        // greenDAO's save inserts when this is false and updates when it is true.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
