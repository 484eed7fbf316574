/*
 * Maps CalendarConfig to the CALENDAR_CONFIG table, whose only column is the autoincremented _id.
 * Inserting an entity with a null id therefore creates a fresh row, and updateKeyAfterInsert
 * writes the new key back into the entity. The read and bind methods deal only with that one
 * column at offset 0.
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
 * DAO for table "CALENDAR_CONFIG".
*/
public class CalendarConfigDao extends AbstractDao<CalendarConfig, Long> {

    public static final String TABLENAME = "CALENDAR_CONFIG";

    /**
     * Properties of entity CalendarConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CalendarConfigDao(DaoConfig config) {
        super(config);
    }
    
    public CalendarConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, running this on an existing table does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CalendarConfig entity) {
        // With a null id nothing is bound after the clear, so an insert leaves _id NULL and SQLite
        // picks the next key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CalendarConfig entity) {
        // Same as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first and only column, read at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CalendarConfig readEntity(Cursor cursor, int offset) {
        // The entity is rebuilt from the key alone.
        CalendarConfig entity = new CalendarConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CalendarConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CalendarConfig entity, long rowId) {
        // This is how a new config learns its key, since no other column identifies the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CalendarConfig entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalendarConfig entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
