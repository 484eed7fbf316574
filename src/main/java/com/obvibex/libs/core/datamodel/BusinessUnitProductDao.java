/*
 * Maps BusinessUnitProduct link rows to the BUSINESS_UNIT_PRODUCT table for greenDAO. It keeps no
 * session and overrides no attachEntity, since the link entity has no relations to resolve.
 * BusinessUnitDao uses its Properties to build the product-to-units join. Property ordinals,
 * createTable column order, bind indexes and cursor offsets must stay aligned.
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
 * DAO for table "BUSINESS_UNIT_PRODUCT".
*/
public class BusinessUnitProductDao extends AbstractDao<BusinessUnitProduct, Long> {

    public static final String TABLENAME = "BUSINESS_UNIT_PRODUCT";

    /**
     * Properties of entity BusinessUnitProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * BusinessUnitId and ProductId are used by BusinessUnitDao's join, so renaming or
         * reordering them changes that query too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BusinessUnitId = new Property(1, Long.class, "businessUnitId", false, "BUSINESS_UNIT_ID");
        public final static Property ProductId = new Property(2, Long.class, "productId", false, "PRODUCT_ID");
    }

    public BusinessUnitProductDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed to the base class.
     */
    public BusinessUnitProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither id column is NOT NULL, so a link may hold a null id on either side.
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_UNIT_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_UNIT_ID\" INTEGER," + // 1: businessUnitId
                "\"PRODUCT_ID\" INTEGER);"); // 2: productId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_UNIT_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BusinessUnitProduct entity) {
        // Clearing first means a null field is bound as NULL instead of keeping the previous
        // entity's value, and a null id lets SQLite assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(2, businessUnitId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BusinessUnitProduct entity) {
        // Same bindings for the platform SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(2, businessUnitId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BusinessUnitProduct readEntity(Cursor cursor, int offset) {
        // Both id columns may be NULL and are read as null rather than as 0.
        BusinessUnitProduct entity = new BusinessUnitProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // businessUnitId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // productId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BusinessUnitProduct entity, int offset) {
        // Refills an existing entity from the row with the same null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessUnitId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BusinessUnitProduct entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BusinessUnitProduct entity) {
        // A null entity has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BusinessUnitProduct entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
