/*
 * Maps Image objects to rows of the IMAGE table for greenDAO. createTable and dropTable manage the
 * schema. The two bindValues methods write an entity's fields into the parameters of a prepared
 * insert or update, and the readEntity pair turns a cursor row back into an Image. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor
 * offsets all follow one column order, so they must change together. attachEntity hands each
 * loaded or saved Image the session.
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
 * DAO for table "IMAGE".
*/
public class ImageDao extends AbstractDao<Image, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * Properties of entity Image.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key column that readKey, getKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageSourceId = new Property(1, long.class, "imageSourceId", false, "IMAGE_SOURCE_ID");
        public final static Property ImageIdInSource = new Property(2, String.class, "imageIdInSource", false, "IMAGE_ID_IN_SOURCE");
        public final static Property Hash = new Property(3, String.class, "hash", false, "HASH");
        public final static Property MaxHeight = new Property(4, int.class, "maxHeight", false, "MAX_HEIGHT");
        public final static Property MaxWidth = new Property(5, int.class, "maxWidth", false, "MAX_WIDTH");
    }

    /**
     * Kept so attachEntity can pass it to each Image; it stays null when the one-argument
     * constructor is used, and entities then get a null session.
     */
    private DaoSession daoSession;

    public ImageDao(DaoConfig config) {
        super(config);
    }
    
    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "IMAGE" (...), so
        // running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after a delete; the NOT
        // NULL columns are the ones bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMAGE_SOURCE_ID\" INTEGER NOT NULL ," + // 1: imageSourceId
                "\"IMAGE_ID_IN_SOURCE\" TEXT," + // 2: imageIdInSource
                "\"HASH\" TEXT NOT NULL ," + // 3: hash
                "\"MAX_HEIGHT\" INTEGER NOT NULL ," + // 4: maxHeight
                "\"MAX_WIDTH\" INTEGER NOT NULL );"); // 5: maxWidth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Image entity) {
        // Clearing first leaves every slot skipped below as SQL NULL, so a null id lets SQLite
        // assign a new one and a null imageIdInSource is stored as NULL rather than a value left
        // over from an entity bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one: imageSourceId is ordinal 1, so it goes
        // to parameter 2.
        stmt.bindLong(2, entity.getImageSourceId());
 
        String imageIdInSource = entity.getImageIdInSource();
        if (imageIdInSource != null) {
            stmt.bindString(3, imageIdInSource);
        }
        // Hash is bound without a null check, matching its NOT NULL column, so an entity needs a
        // hash before it is written.
        stmt.bindString(4, entity.getHash());
        stmt.bindLong(5, entity.getMaxHeight());
        stmt.bindLong(6, entity.getMaxWidth());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Image entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getImageSourceId());
 
        String imageIdInSource = entity.getImageIdInSource();
        if (imageIdInSource != null) {
            stmt.bindString(3, imageIdInSource);
        }
        stmt.bindString(4, entity.getHash());
        stmt.bindLong(5, entity.getMaxHeight());
        stmt.bindLong(6, entity.getMaxWidth());
    }

    @Override
    public final void attachEntity(Image entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the Image gets this DAO's session; with a null session the
        // entity stays detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain select,
        // higher when another table's columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read directly; nullable ones check isNull first so SQL NULL becomes
        // a Java null instead of a default value.
        Image entity = new Image( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // imageSourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageIdInSource
            cursor.getString(offset + 3), // hash
            cursor.getInt(offset + 4), // maxHeight
            cursor.getInt(offset + 5) // maxWidth
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageSourceId(cursor.getLong(offset + 1));
        entity.setImageIdInSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHash(cursor.getString(offset + 3));
        entity.setMaxHeight(cursor.getInt(offset + 4));
        entity.setMaxWidth(cursor.getInt(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Image entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid SQLite returns for the insert is the
        // _id value; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Image entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Image entity) {
        // Unlike getKey this expects a non-null entity; greenDAO's save inserts when it returns
        // false and updates when it returns true.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
