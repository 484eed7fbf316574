/*
 * Maps ProductTheme entities to the PRODUCT_THEME table for greenDAO's AbstractDao. It creates and
 * drops the table, writes an entity's fields into statement parameters 1 to 6, and reads them back
 * from a cursor at a given column offset. The Property indexes, the CREATE TABLE column order, the
 * bind positions and the cursor offsets must stay in step, with bind position n matching Property
 * index n-1. attachEntity hands the session to each entity so its lazy relations work.
 * _queryProduct_ProductThemes supplies a product's themes through one cached query.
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
 * DAO for table "PRODUCT_THEME".
*/
public class ProductThemeDao extends AbstractDao<ProductTheme, Long> {

    public static final String TABLENAME = "PRODUCT_THEME";

    /**
     * Properties of entity ProductTheme.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property index is the cursor offset used by readEntity and one less than the bind
         * position; _id is the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property TemplateName = new Property(2, String.class, "templateName", false, "TEMPLATE_NAME");
        public final static Property PreviewImage = new Property(3, String.class, "previewImage", false, "PREVIEW_IMAGE");
        public final static Property Enabled = new Property(4, boolean.class, "enabled", false, "ENABLED");
        /**
         * ORDER is an SQL keyword, so this column only works because every statement double-quotes
         * its column names.
         */
        public final static Property Order = new Property(5, int.class, "order", false, "ORDER");
    }

    /**
     * Passed on to entities in attachEntity; it stays null with the one-argument constructor, so
     * attached entities then remain detached.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call and shared afterwards; each thread works on its own copy through
     * forCurrentThread.
     */
    private Query<ProductTheme> product_ProductThemesQuery;

    public ProductThemeDao(DaoConfig config) {
        super(config);
    }
    
    public ProductThemeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives CREATE TABLE IF NOT EXISTS "PRODUCT_THEME" (...), which
        // leaves an existing table untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_THEME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productId
                "\"TEMPLATE_NAME\" TEXT NOT NULL ," + // 2: templateName
                "\"PREVIEW_IMAGE\" TEXT," + // 3: previewImage
                "\"ENABLED\" INTEGER NOT NULL ," + // 4: enabled
                "\"ORDER\" INTEGER NOT NULL );"); // 5: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_THEME\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductTheme entity) {
        // The statement is reused across entities, so clearing it first means a null id or preview
        // image leaves its parameter unbound, which SQLite treats as NULL, rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so the AUTOINCREMENT column assigns a new row id on
            // insert.
            stmt.bindLong(1, id);
        }
        // productId is unboxed here, so a null value throws NullPointerException before reaching
        // the NOT NULL column.
        stmt.bindLong(2, entity.getProductId());
        stmt.bindString(3, entity.getTemplateName());
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(4, previewImage);
        }
        // Booleans are stored as 1 or 0, and readEntity treats any nonzero value as true.
        stmt.bindLong(5, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(6, entity.getOrder());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProductTheme entity) {
        // Same bindings as the DatabaseStatement variant, for Android's SQLiteStatement; both
        // methods must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductId());
        stmt.bindString(3, entity.getTemplateName());
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(4, previewImage);
        }
        stmt.bindLong(5, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(6, entity.getOrder());
    }

    @Override
    public final void attachEntity(ProductTheme entity) {
        super.attachEntity(entity);
        // Gives entities loaded or inserted by this DAO the session their relation getters and
        // update() need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset and returns null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductTheme readEntity(Cursor cursor, int offset) {
        // Arguments follow column offsets 0 to 5; only id and previewImage are checked with
        // isNull, because the other columns are NOT NULL.
        ProductTheme entity = new ProductTheme( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // productId
            cursor.getString(offset + 2), // templateName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // previewImage
            cursor.getShort(offset + 4) != 0, // enabled
            cursor.getInt(offset + 5) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductTheme entity, int offset) {
        // Refreshes an existing instance in place, column for column, in the same order as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.getLong(offset + 1));
        entity.setTemplateName(cursor.getString(offset + 2));
        entity.setPreviewImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnabled(cursor.getShort(offset + 4) != 0);
        entity.setOrder(cursor.getInt(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ProductTheme entity, long rowId) {
        // Writes the new SQLite row id back so later update() calls and relation queries by id
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductTheme entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductTheme entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "productThemes" to-many relationship of Product. */
    public List<ProductTheme> _queryProduct_ProductThemes(Long productId) {
        synchronized (this) {
            if (product_ProductThemesQuery == null) {
                QueryBuilder<ProductTheme> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the actual product id is set on each call
                // below.
                queryBuilder.where(Properties.ProductId.eq(null));
                product_ProductThemesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own query instance, so setting its parameter does
        // not disturb other threads sharing the cached query.
        Query<ProductTheme> query = product_ProductThemesQuery.forCurrentThread();
        query.setParameter(0, productId);
        return query.list();
    }
}
