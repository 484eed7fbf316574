/*
 * Maps BusinessUnit entities to and from the BUSINESS_UNIT table for greenDAO, with every column
 * nullable. The Properties ordinals, createTable column order, bind indexes (ordinal plus one) and
 * cursor offsets must stay aligned. Entities read through a DAO built with a session receive it in
 * attachEntity, and their lazy print-format and country lists need it. _queryProduct_BusinessUnits
 * finds the units linked to a product through BUSINESS_UNIT_PRODUCT.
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
 * DAO for table "BUSINESS_UNIT".
*/
public class BusinessUnitDao extends AbstractDao<BusinessUnit, Long> {

    public static final String TABLENAME = "BUSINESS_UNIT";

    /**
     * Properties of entity BusinessUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CountryId = new Property(1, Long.class, "countryId", false, "COUNTRY_ID");
        public final static Property Type = new Property(2, Long.class, "type", false, "TYPE");
        public final static Property TitleId = new Property(3, Long.class, "titleId", false, "TITLE_ID");
    }

    /**
     * Passed on to every attached entity; it is null with the config-only constructor, which
     * leaves loaded units detached.
     */
    private DaoSession daoSession;

    /**
     * Join query cached after its first build and reused for all products.
     */
    private Query<BusinessUnit> product_BusinessUnitsQuery;

    public BusinessUnitDao(DaoConfig config) {
        super(config);
    }
    
    public BusinessUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table again does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_UNIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTRY_ID\" INTEGER," + // 1: countryId
                "\"TYPE\" INTEGER," + // 2: type
                "\"TITLE_ID\" INTEGER);"); // 3: titleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_UNIT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BusinessUnit entity) {
        // Clearing first makes each skipped null field NULL instead of a value left from the
        // previous entity, and a null id lets SQLite assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(2, countryId);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindLong(4, titleId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BusinessUnit entity) {
        // Mirrors the DatabaseStatement overload; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(2, countryId);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindLong(4, titleId);
        }
    }

    @Override
    public final void attachEntity(BusinessUnit entity) {
        super.attachEntity(entity);
        // This is what lets getPrintFormats and getCountries on a loaded unit reach their DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BusinessUnit readEntity(Cursor cursor, int offset) {
        // Every column can be NULL, so each is checked and read as null instead of getLong's 0.
        BusinessUnit entity = new BusinessUnit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // countryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // titleId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BusinessUnit entity, int offset) {
        // In-place variant that overwrites all four fields of an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitleId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BusinessUnit entity, long rowId) {
        // Writes the assigned row id back so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BusinessUnit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BusinessUnit entity) {
        // Unlike getKey, this dereferences the entity and so needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the business units linked to a product through BusinessUnitProduct. */
    public List<BusinessUnit> _queryProduct_BusinessUnits(Long productId) {
        // Synchronizing on the DAO means the join query is built only once, even when threads race
        // on the first call.
        synchronized (this) {
            if (product_BusinessUnitsQuery == null) {
                QueryBuilder<BusinessUnit> queryBuilder = queryBuilder();
                // Joins BUSINESS_UNIT_PRODUCT rows whose BUSINESS_UNIT_ID equals this table's key
                // and filters them by PRODUCT_ID; each call then sets parameter 0 to its own
                // productId.
                queryBuilder.join(BusinessUnitProduct.class, BusinessUnitProductDao.Properties.BusinessUnitId)
                    .where(BusinessUnitProductDao.Properties.ProductId.eq(productId));
                product_BusinessUnitsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy takes the parameter without affecting other threads; e.g. productId
        // 4 yields every unit that has a link row with PRODUCT_ID 4.
        Query<BusinessUnit> query = product_BusinessUnitsQuery.forCurrentThread();
        query.setParameter(0, productId);
        return query.list();
    }
}
