/*
 * Maps ProductCategory entities to and from rows of the PRODUCT_CATEGORY SQLite table for
 * greenDAO. bindValues writes the fields into a prepared statement in column order, and readEntity
 * reads them back from a cursor at a given offset. createTable, Properties, bindValues and
 * readEntity must keep the same column order. The DAO keeps no session and resolves no relations,
 * because ProductCategory has none.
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
 * DAO for table "PRODUCT_CATEGORY".
*/
public class ProductCategoryDao extends AbstractDao<ProductCategory, Long> {

    public static final String TABLENAME = "PRODUCT_CATEGORY";

    /**
     * Properties of entity ProductCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by readEntity (offset + n) and bindValues
         * (index n + 1).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageId = new Property(1, Long.class, "imageId", false, "IMAGE_ID");
        public final static Property TitleId = new Property(2, Long.class, "titleId", false, "TITLE_ID");
        public final static Property DescriptionId = new Property(3, Long.class, "descriptionId", false, "DESCRIPTION_ID");
        public final static Property Enabled = new Property(4, boolean.class, "enabled", false, "ENABLED");
        public final static Property IfoStoreCategoryName = new Property(5, String.class, "ifoStoreCategoryName", false, "IFO_STORE_CATEGORY_NAME");
    }

    public ProductCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public ProductCategoryDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; there is no attachEntity override, since the
        // entity has nothing to resolve.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "PRODUCT_CATEGORY" (...), so an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 1: imageId
                "\"TITLE_ID\" INTEGER NOT NULL ," + // 2: titleId
                "\"DESCRIPTION_ID\" INTEGER NOT NULL ," + // 3: descriptionId
                "\"ENABLED\" INTEGER NOT NULL ," + // 4: enabled
                "\"IFO_STORE_CATEGORY_NAME\" TEXT);"); // 5: ifoStoreCategoryName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductCategory entity) {
        // Clears the previous entity's bindings on the reused statement, so an unbound name is
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, index 1 stays unbound and SQLite picks the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The Long getters are unboxed here with no null check, unlike the optional name below.
        stmt.bindLong(2, entity.getImageId());
        stmt.bindLong(3, entity.getTitleId());
        stmt.bindLong(4, entity.getDescriptionId());
        // The boolean is stored as 1 or 0, as SQLite has no boolean type.
        stmt.bindLong(5, entity.getEnabled() ? 1L: 0L);
 
        String ifoStoreCategoryName = entity.getIfoStoreCategoryName();
        if (ifoStoreCategoryName != null) {
            stmt.bindString(6, ifoStoreCategoryName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProductCategory entity) {
        // Same bindings as the DatabaseStatement version above, for a raw Android statement; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getImageId());
        stmt.bindLong(3, entity.getTitleId());
        stmt.bindLong(4, entity.getDescriptionId());
        stmt.bindLong(5, entity.getEnabled() ? 1L: 0L);
 
        String ifoStoreCategoryName = entity.getIfoStoreCategoryName();
        if (ifoStoreCategoryName != null) {
            stmt.bindString(6, ifoStoreCategoryName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductCategory readEntity(Cursor cursor, int offset) {
        // Only the id and the name are checked with isNull; the other columns are NOT NULL.
        ProductCategory entity = new ProductCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // imageId
            cursor.getLong(offset + 2), // titleId
            cursor.getLong(offset + 3), // descriptionId
            cursor.getShort(offset + 4) != 0, // enabled
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ifoStoreCategoryName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductCategory entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageId(cursor.getLong(offset + 1));
        entity.setTitleId(cursor.getLong(offset + 2));
        entity.setDescriptionId(cursor.getLong(offset + 3));
        entity.setEnabled(cursor.getShort(offset + 4) != 0);
        entity.setIfoStoreCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ProductCategory entity, long rowId) {
        // The rowid SQLite returns after an insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductCategory entity) {
        // A null entity yields a null key; hasKey below dereferences its argument without a check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductCategory entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
