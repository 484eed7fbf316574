/*
 * Maps Product entities to rows of the PRODUCT SQLite table for greenDAO. It creates and drops the
 * table, binds an entity's 26 fields into statements by position, and rebuilds entities from
 * cursor columns starting at a given offset. Property ordinals, CREATE TABLE column order, bind
 * positions (ordinal plus one) and cursor offsets all follow one shared column order, so a column
 * change must be made in all of them together. Relation queries are built once, cached under a
 * lock, and each thread gets its own copy to set the parameter on. Deep loading uses one cached
 * SELECT that LEFT JOINs six RESOURCE rows and one PRODUCT_CATEGORY row, then walks the joined
 * cursor by adding up each DAO's column count to find where each related entity starts.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PRODUCT".
*/
public class ProductDao extends AbstractDao<Product, Long> {

    /**
     * The DDL below uses this name, but getSelectDeep also writes PRODUCT literally, so a rename
     * must change both places.
     */
    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It equals the cursor offset in readEntity and
         * is one less than the 1-based bind index in bindValues. For example, BundleName has
         * ordinal 2, is read at offset+2 and is bound at index 3. Id is the only primary key and
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property BundleName = new Property(2, String.class, "bundleName", false, "BUNDLE_NAME");
        public final static Property IfoProductId = new Property(3, Integer.class, "ifoProductId", false, "IFO_PRODUCT_ID");
        public final static Property IfoProductGroup = new Property(4, Integer.class, "ifoProductGroup", false, "IFO_PRODUCT_GROUP");
        public final static Property ViewCounter = new Property(5, Integer.class, "viewCounter", false, "VIEW_COUNTER");
        public final static Property CoverEdgeInsetTop = new Property(6, Integer.class, "coverEdgeInsetTop", false, "COVER_EDGE_INSET_TOP");
        public final static Property CoverEdgeInsetLeft = new Property(7, Integer.class, "coverEdgeInsetLeft", false, "COVER_EDGE_INSET_LEFT");
        public final static Property CoverEdgeInsetBottom = new Property(8, Integer.class, "coverEdgeInsetBottom", false, "COVER_EDGE_INSET_BOTTOM");
        public final static Property CoverEdgeInsetRight = new Property(9, Integer.class, "coverEdgeInsetRight", false, "COVER_EDGE_INSET_RIGHT");
        public final static Property PageSheetWidth = new Property(10, Integer.class, "pageSheetWidth", false, "PAGE_SHEET_WIDTH");
        public final static Property PageSheetHeight = new Property(11, Integer.class, "pageSheetHeight", false, "PAGE_SHEET_HEIGHT");
        public final static Property PageEdgeInsetTop = new Property(12, Integer.class, "pageEdgeInsetTop", false, "PAGE_EDGE_INSET_TOP");
        public final static Property PageEdgeInsetLeft = new Property(13, Integer.class, "pageEdgeInsetLeft", false, "PAGE_EDGE_INSET_LEFT");
        public final static Property PageEdgeInsetBottom = new Property(14, Integer.class, "pageEdgeInsetBottom", false, "PAGE_EDGE_INSET_BOTTOM");
        public final static Property PageEdgeInsetRight = new Property(15, Integer.class, "pageEdgeInsetRight", false, "PAGE_EDGE_INSET_RIGHT");
        public final static Property ImageId = new Property(16, Long.class, "imageId", false, "IMAGE_ID");
        public final static Property TitleId = new Property(17, Long.class, "titleId", false, "TITLE_ID");
        public final static Property SubtitleId = new Property(18, Long.class, "subtitleId", false, "SUBTITLE_ID");
        public final static Property DescriptionId = new Property(19, Long.class, "descriptionId", false, "DESCRIPTION_ID");
        public final static Property StoreTitleId = new Property(20, Long.class, "storeTitleId", false, "STORE_TITLE_ID");
        public final static Property StoreDescriptionId = new Property(21, Long.class, "storeDescriptionId", false, "STORE_DESCRIPTION_ID");
        /**
         * Enabled, Order and FormattedProduct have primitive types, so they can never be null and
         * their columns are declared NOT NULL.
         */
        public final static Property Enabled = new Property(22, boolean.class, "enabled", false, "ENABLED");
        public final static Property Order = new Property(23, int.class, "order", false, "ORDER");
        public final static Property SpecialShippingCostCents = new Property(24, Integer.class, "specialShippingCostCents", false, "SPECIAL_SHIPPING_COST_CENTS");
        public final static Property FormattedProduct = new Property(25, boolean.class, "formattedProduct", false, "FORMATTED_PRODUCT");
    }

    /**
     * Only the two-argument constructor sets this. attachEntity, getSelectDeep and loadCurrentDeep
     * all read it, so those paths need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then kept. Each call takes a per-thread copy with forCurrentThread,
     * so a caller's parameter is never written into the shared template.
     */
    private Query<Product> businessUnit_ProductsQuery;
    private Query<Product> productCategory_ProductsQuery;

    /**
     * Holds the deep SELECT text, built on the first getSelectDeep call. It depends only on column
     * lists, so it is built once and reused.
     */
    private String selectDeep;

    /**
     * With this constructor daoSession stays null, so the session-dependent methods noted on the
     * field have no session to work with.
     */
    public ProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix makes the statement CREATE TABLE IF NOT EXISTS, so running it against an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. "_id" INTEGER PRIMARY KEY
        // AUTOINCREMENT lets SQLite assign the id, which updateKeyAfterInsert copies back to the
        // entity. Names are quoted so a keyword such as ORDER is accepted as a column name. The
        // NOT NULL columns are exactly the ones bound without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"BUNDLE_NAME\" TEXT NOT NULL ," + // 2: bundleName
                "\"IFO_PRODUCT_ID\" INTEGER," + // 3: ifoProductId
                "\"IFO_PRODUCT_GROUP\" INTEGER," + // 4: ifoProductGroup
                "\"VIEW_COUNTER\" INTEGER," + // 5: viewCounter
                "\"COVER_EDGE_INSET_TOP\" INTEGER," + // 6: coverEdgeInsetTop
                "\"COVER_EDGE_INSET_LEFT\" INTEGER," + // 7: coverEdgeInsetLeft
                "\"COVER_EDGE_INSET_BOTTOM\" INTEGER," + // 8: coverEdgeInsetBottom
                "\"COVER_EDGE_INSET_RIGHT\" INTEGER," + // 9: coverEdgeInsetRight
                "\"PAGE_SHEET_WIDTH\" INTEGER," + // 10: pageSheetWidth
                "\"PAGE_SHEET_HEIGHT\" INTEGER," + // 11: pageSheetHeight
                "\"PAGE_EDGE_INSET_TOP\" INTEGER," + // 12: pageEdgeInsetTop
                "\"PAGE_EDGE_INSET_LEFT\" INTEGER," + // 13: pageEdgeInsetLeft
                "\"PAGE_EDGE_INSET_BOTTOM\" INTEGER," + // 14: pageEdgeInsetBottom
                "\"PAGE_EDGE_INSET_RIGHT\" INTEGER," + // 15: pageEdgeInsetRight
                "\"IMAGE_ID\" INTEGER," + // 16: imageId
                "\"TITLE_ID\" INTEGER NOT NULL ," + // 17: titleId
                "\"SUBTITLE_ID\" INTEGER NOT NULL ," + // 18: subtitleId
                "\"DESCRIPTION_ID\" INTEGER NOT NULL ," + // 19: descriptionId
                "\"STORE_TITLE_ID\" INTEGER," + // 20: storeTitleId
                "\"STORE_DESCRIPTION_ID\" INTEGER," + // 21: storeDescriptionId
                "\"ENABLED\" INTEGER NOT NULL ," + // 22: enabled
                "\"ORDER\" INTEGER NOT NULL ," + // 23: order
                "\"SPECIAL_SHIPPING_COST_CENTS\" INTEGER," + // 24: specialShippingCostCents
                "\"FORMATTED_PRODUCT\" INTEGER NOT NULL );"); // 25: formattedProduct
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true a missing table is ignored; when it is false SQLite reports an
        // error for it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Product entity) {
        // Statements are reused across entities, so bindings are cleared first. A nullable field
        // that is skipped below then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one past the Property ordinal, so id (ordinal 0) uses
            // index 1. A null id is left unbound, so on insert SQLite generates the key.
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
        // The bundle name is bound without a null check to match its NOT NULL column, so callers
        // must set it before an insert or update.
        stmt.bindString(3, entity.getBundleName());
 
        Integer ifoProductId = entity.getIfoProductId();
        if (ifoProductId != null) {
            // Integer values are widened to long because statements bind integers only as long.
            stmt.bindLong(4, ifoProductId);
        }
 
        Integer ifoProductGroup = entity.getIfoProductGroup();
        if (ifoProductGroup != null) {
            stmt.bindLong(5, ifoProductGroup);
        }
 
        Integer viewCounter = entity.getViewCounter();
        if (viewCounter != null) {
            stmt.bindLong(6, viewCounter);
        }
 
        Integer coverEdgeInsetTop = entity.getCoverEdgeInsetTop();
        if (coverEdgeInsetTop != null) {
            stmt.bindLong(7, coverEdgeInsetTop);
        }
 
        Integer coverEdgeInsetLeft = entity.getCoverEdgeInsetLeft();
        if (coverEdgeInsetLeft != null) {
            stmt.bindLong(8, coverEdgeInsetLeft);
        }
 
        Integer coverEdgeInsetBottom = entity.getCoverEdgeInsetBottom();
        if (coverEdgeInsetBottom != null) {
            stmt.bindLong(9, coverEdgeInsetBottom);
        }
 
        Integer coverEdgeInsetRight = entity.getCoverEdgeInsetRight();
        if (coverEdgeInsetRight != null) {
            stmt.bindLong(10, coverEdgeInsetRight);
        }
 
        Integer pageSheetWidth = entity.getPageSheetWidth();
        if (pageSheetWidth != null) {
            stmt.bindLong(11, pageSheetWidth);
        }
 
        Integer pageSheetHeight = entity.getPageSheetHeight();
        if (pageSheetHeight != null) {
            stmt.bindLong(12, pageSheetHeight);
        }
 
        Integer pageEdgeInsetTop = entity.getPageEdgeInsetTop();
        if (pageEdgeInsetTop != null) {
            stmt.bindLong(13, pageEdgeInsetTop);
        }
 
        Integer pageEdgeInsetLeft = entity.getPageEdgeInsetLeft();
        if (pageEdgeInsetLeft != null) {
            stmt.bindLong(14, pageEdgeInsetLeft);
        }
 
        Integer pageEdgeInsetBottom = entity.getPageEdgeInsetBottom();
        if (pageEdgeInsetBottom != null) {
            stmt.bindLong(15, pageEdgeInsetBottom);
        }
 
        Integer pageEdgeInsetRight = entity.getPageEdgeInsetRight();
        if (pageEdgeInsetRight != null) {
            stmt.bindLong(16, pageEdgeInsetRight);
        }
 
        Long imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindLong(17, imageId);
        }
        // Title, subtitle and description ids are bound unconditionally and match NOT NULL
        // columns, so the entity must hold all three.
        stmt.bindLong(18, entity.getTitleId());
        stmt.bindLong(19, entity.getSubtitleId());
        stmt.bindLong(20, entity.getDescriptionId());
 
        Long storeTitleId = entity.getStoreTitleId();
        if (storeTitleId != null) {
            stmt.bindLong(21, storeTitleId);
        }
 
        Long storeDescriptionId = entity.getStoreDescriptionId();
        if (storeDescriptionId != null) {
            stmt.bindLong(22, storeDescriptionId);
        }
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(23, entity.getEnabled() ? 1L: 0L);
        // Order is always bound because its column is NOT NULL.
        stmt.bindLong(24, entity.getOrder());
 
        Integer specialShippingCostCents = entity.getSpecialShippingCostCents();
        if (specialShippingCostCents != null) {
            stmt.bindLong(25, specialShippingCostCents);
        }
        // formattedProduct is the last column at index 26, matching the 26 Properties. A new
        // column would take index 27 here and ordinal 26 above.
        stmt.bindLong(26, entity.getFormattedProduct() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Product entity) {
        // This overload uses the same mapping as the DatabaseStatement overload but takes
        // Android's SQLiteStatement. Both must change together whenever a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
        // Same unchecked binding as the other overload, so a bundle name is required here too.
        stmt.bindString(3, entity.getBundleName());
 
        Integer ifoProductId = entity.getIfoProductId();
        if (ifoProductId != null) {
            stmt.bindLong(4, ifoProductId);
        }
 
        Integer ifoProductGroup = entity.getIfoProductGroup();
        if (ifoProductGroup != null) {
            stmt.bindLong(5, ifoProductGroup);
        }
 
        Integer viewCounter = entity.getViewCounter();
        if (viewCounter != null) {
            stmt.bindLong(6, viewCounter);
        }
 
        Integer coverEdgeInsetTop = entity.getCoverEdgeInsetTop();
        if (coverEdgeInsetTop != null) {
            stmt.bindLong(7, coverEdgeInsetTop);
        }
 
        Integer coverEdgeInsetLeft = entity.getCoverEdgeInsetLeft();
        if (coverEdgeInsetLeft != null) {
            stmt.bindLong(8, coverEdgeInsetLeft);
        }
 
        Integer coverEdgeInsetBottom = entity.getCoverEdgeInsetBottom();
        if (coverEdgeInsetBottom != null) {
            stmt.bindLong(9, coverEdgeInsetBottom);
        }
 
        Integer coverEdgeInsetRight = entity.getCoverEdgeInsetRight();
        if (coverEdgeInsetRight != null) {
            stmt.bindLong(10, coverEdgeInsetRight);
        }
 
        Integer pageSheetWidth = entity.getPageSheetWidth();
        if (pageSheetWidth != null) {
            stmt.bindLong(11, pageSheetWidth);
        }
 
        Integer pageSheetHeight = entity.getPageSheetHeight();
        if (pageSheetHeight != null) {
            stmt.bindLong(12, pageSheetHeight);
        }
 
        Integer pageEdgeInsetTop = entity.getPageEdgeInsetTop();
        if (pageEdgeInsetTop != null) {
            stmt.bindLong(13, pageEdgeInsetTop);
        }
 
        Integer pageEdgeInsetLeft = entity.getPageEdgeInsetLeft();
        if (pageEdgeInsetLeft != null) {
            stmt.bindLong(14, pageEdgeInsetLeft);
        }
 
        Integer pageEdgeInsetBottom = entity.getPageEdgeInsetBottom();
        if (pageEdgeInsetBottom != null) {
            stmt.bindLong(15, pageEdgeInsetBottom);
        }
 
        Integer pageEdgeInsetRight = entity.getPageEdgeInsetRight();
        if (pageEdgeInsetRight != null) {
            stmt.bindLong(16, pageEdgeInsetRight);
        }
 
        Long imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindLong(17, imageId);
        }
        stmt.bindLong(18, entity.getTitleId());
        stmt.bindLong(19, entity.getSubtitleId());
        stmt.bindLong(20, entity.getDescriptionId());
 
        Long storeTitleId = entity.getStoreTitleId();
        if (storeTitleId != null) {
            stmt.bindLong(21, storeTitleId);
        }
 
        Long storeDescriptionId = entity.getStoreDescriptionId();
        if (storeDescriptionId != null) {
            stmt.bindLong(22, storeDescriptionId);
        }
        // The same 1/0 encoding as the other overload, so rows written through either overload
        // read back the same way.
        stmt.bindLong(23, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(24, entity.getOrder());
 
        Integer specialShippingCostCents = entity.getSpecialShippingCostCents();
        if (specialShippingCostCents != null) {
            stmt.bindLong(25, specialShippingCostCents);
        }
        stmt.bindLong(26, entity.getFormattedProduct() ? 1L: 0L);
    }

    @Override
    public final void attachEntity(Product entity) {
        // Runs the base class attach step first, then gives the entity this DAO's session, which
        // is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the product's columns begin in the cursor. It is 0 for a plain query and
        // larger when the product comes after other columns in a joined row. A NULL _id gives null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly and must match the order of the Product
        // constructor's parameters. Nullable columns are checked with isNull first because getLong
        // and getInt return primitives and cannot report NULL.
        Product entity = new Product(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.getString(offset + 2), // bundleName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ifoProductId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ifoProductGroup
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // viewCounter
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // coverEdgeInsetTop
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // coverEdgeInsetLeft
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // coverEdgeInsetBottom
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // coverEdgeInsetRight
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // pageSheetWidth
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // pageSheetHeight
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // pageEdgeInsetTop
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // pageEdgeInsetLeft
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // pageEdgeInsetBottom
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // pageEdgeInsetRight
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // imageId
            cursor.getLong(offset + 17), // titleId
            cursor.getLong(offset + 18), // subtitleId
            cursor.getLong(offset + 19), // descriptionId
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // storeTitleId
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // storeDescriptionId
            cursor.getShort(offset + 22) != 0, // enabled
            cursor.getInt(offset + 23), // order
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // specialShippingCostCents
            cursor.getShort(offset + 25) != 0 // formattedProduct
        );
        // A new object is returned on every call; this path does no lookup of existing instances.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Overwrites every field of an existing instance in the same column order as the
        // constructor path, so an entity can be refreshed from a row without replacing the object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBundleName(cursor.getString(offset + 2));
        entity.setIfoProductId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIfoProductGroup(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setViewCounter(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCoverEdgeInsetTop(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCoverEdgeInsetLeft(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCoverEdgeInsetBottom(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCoverEdgeInsetRight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPageSheetWidth(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPageSheetHeight(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPageEdgeInsetTop(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPageEdgeInsetLeft(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPageEdgeInsetBottom(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPageEdgeInsetRight(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setImageId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setTitleId(cursor.getLong(offset + 17));
        entity.setSubtitleId(cursor.getLong(offset + 18));
        entity.setDescriptionId(cursor.getLong(offset + 19));
        entity.setStoreTitleId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setStoreDescriptionId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        // Boolean columns are read with getShort and compared with 0, the reverse of the 1/0
        // binding.
        entity.setEnabled(cursor.getShort(offset + 22) != 0);
        entity.setOrder(cursor.getInt(offset + 23));
        entity.setSpecialShippingCostCents(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setFormattedProduct(cursor.getShort(offset + 25) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(Product entity, long rowId) {
        // rowId is the new row's SQLite rowid. Because _id is an INTEGER PRIMARY KEY it is the
        // same value, so it becomes the entity's id. With AUTOINCREMENT it is larger than any id
        // the table has held, usually 42 after ids up to 41.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Product entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Product entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null. It
        // returns true once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
    
    /** Internal query to resolve the products linked to a business unit through BusinessUnitProduct. */
    public List<Product> _queryBusinessUnit_Products(Long businessUnitId) {
        // Locks on the DAO so that two threads racing on the first call build the query only once.
        synchronized (this) {
            if (businessUnit_ProductsQuery == null) {
                QueryBuilder<Product> queryBuilder = queryBuilder();
                // Joins BusinessUnitProduct rows whose ProductId equals the product's primary key,
                // then filters by business unit to follow the many-to-many link. The id from the
                // first call only fills in the template; every call replaces it below.
                queryBuilder.join(BusinessUnitProduct.class, BusinessUnitProductDao.Properties.ProductId)
                    .where(BusinessUnitProductDao.Properties.BusinessUnitId.eq(businessUnitId));
                businessUnit_ProductsQuery = queryBuilder.build();
            }
        }
        Query<Product> query = businessUnit_ProductsQuery.forCurrentThread();
        // Parameter 0 is the business-unit id placeholder. Setting it on this thread's copy keeps
        // concurrent callers from seeing each other's ids.
        query.setParameter(0, businessUnitId);
        // Runs the query and returns a new list; an id with no links gives an empty list.
        return query.list();
    }

    /** Internal query to resolve the "products" to-many relationship of ProductCategory. */
    public List<Product> _queryProductCategory_Products(Long categoryId) {
        synchronized (this) {
            if (productCategory_ProductsQuery == null) {
                QueryBuilder<Product> queryBuilder = queryBuilder();
                // null only stands in for the CATEGORY_ID value when the template is built; every
                // call supplies the real id as parameter 0 below.
                queryBuilder.where(Properties.CategoryId.eq(null));
                productCategory_ProductsQuery = queryBuilder.build();
            }
        }
        Query<Product> query = productCategory_ProductsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        // Returns products whose CATEGORY_ID equals the given id. Rows with a NULL CATEGORY_ID
        // never match, because SQL equality is never true for NULL.
        return query.list();
    }

    /**
     * Column lists come first, in alias order T, T0 through T6. loadCurrentDeep reads them back in
     * that same order, so the SELECT list and its offset walk must change together.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Six separate RESOURCE aliases are needed because a product points at six different
            // resource rows at the same time.
            SqlUtils.appendColumns(builder, "T0", daoSession.getResourceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getResourceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getResourceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getResourceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getResourceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getResourceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getProductCategoryDao().getAllColumns());
            // LEFT JOIN keeps a product row even when a referenced resource or category row is
            // missing; that entity's columns then come back NULL.
            builder.append(" FROM PRODUCT T");
            // T0 to T5 are joined as image, title, store title, subtitle, description and store
            // description, which is the order loadCurrentDeep reads them in.
            builder.append(" LEFT JOIN RESOURCE T0 ON T.\"IMAGE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN RESOURCE T1 ON T.\"TITLE_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN RESOURCE T2 ON T.\"STORE_TITLE_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN RESOURCE T3 ON T.\"SUBTITLE_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN RESOURCE T4 ON T.\"DESCRIPTION_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN RESOURCE T5 ON T.\"STORE_DESCRIPTION_ID\"=T5.\"_id\"");
            builder.append(" LEFT JOIN PRODUCT_CATEGORY T6 ON T.\"CATEGORY_ID\"=T6.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /** Reads a tree of objects from all joined entities for the current row of the given cursor. */ 
    public Product loadCurrentDeep(Cursor cursor, boolean lock) {
        // Product columns start at offset 0. lock controls whether loadCurrent locks the identity
        // scope for this row; bulk callers pass false because they already hold the lock.
        Product entity = loadCurrent(cursor, 0, lock);
        // The next offset is the product's column count, 26, which is where T0's columns begin.
        int offset = getAllColumns().length;

        // loadCurrentOther gives null when the LEFT JOIN found no row. image is set even then, so
        // a missing image clears the field.
        Resource image = loadCurrentOther(daoSession.getResourceDao(), cursor, offset);
        entity.setImage(image);
        // Each step moves forward by RESOURCE's column count. With R resource columns, T1 starts
        // at 26 + R, T2 at 26 + 2R, and the category at 26 + 6R.
        offset += daoSession.getResourceDao().getAllColumns().length;

        Resource title = loadCurrentOther(daoSession.getResourceDao(), cursor, offset);
        // Title, subtitle and description come from NOT NULL id columns, so null here means the
        // referenced row is missing. The setter is then skipped and the field keeps its current
        // value.
        if (title != null) {
            entity.setTitle(title);
        }
        offset += daoSession.getResourceDao().getAllColumns().length;

        Resource storeTitle = loadCurrentOther(daoSession.getResourceDao(), cursor, offset);
        // storeTitle, storeDescription and category come from nullable columns and are set
        // unconditionally, so null clears them.
        entity.setStoreTitle(storeTitle);
        offset += daoSession.getResourceDao().getAllColumns().length;

        Resource subtitle = loadCurrentOther(daoSession.getResourceDao(), cursor, offset);
        if (subtitle != null) {
            entity.setSubtitle(subtitle);
        }
        offset += daoSession.getResourceDao().getAllColumns().length;

        Resource description = loadCurrentOther(daoSession.getResourceDao(), cursor, offset);
        if (description != null) {
            entity.setDescription(description);
        }
        offset += daoSession.getResourceDao().getAllColumns().length;

        Resource storeDescription = loadCurrentOther(daoSession.getResourceDao(), cursor, offset);
        entity.setStoreDescription(storeDescription);
        offset += daoSession.getResourceDao().getAllColumns().length;

        // This is the last block, so no offset step follows; no columns come after T6.
        ProductCategory category = loadCurrentOther(daoSession.getProductCategoryDao(), cursor, offset);
        entity.setCategory(category);

        return entity;    
    }
    
    /** Loads the product with the given key together with all joined entities. */ 
    public Product loadDeep(Long key) {
        // Loading by key needs exactly one primary-key column, and assertSinglePk throws
        // otherwise.
        assertSinglePk();
        if (key == null) {
            // A null key returns null without querying the database.
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so that the single key value fills the single placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the key is passed as decimal text. SQLite
        // applies the integer column's affinity when comparing it.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null. More than one row throws, because a primary-key lookup
            // must be unique.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true, since this single read does not already hold the identity-scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in finally, including when the exception above is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Product objects. */ 
    public List<Product> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and is also reserved in the identity scope below.
        int count = cursor.getCount();
        List<Product> list = new ArrayList<Product>(count);
        
        // An empty cursor returns an empty list without taking any lock.
        if (cursor.moveToFirst()) {
            IdentityScope<Long, Product> scope = identityScope;
            if (scope != null) {
                // The scope lock is taken once for the whole loop rather than once per row, which
                // is why loadCurrentDeep is called with lock false.
                scope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking happens in finally, so an exception while reading a row does not leave
                // the identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // Rows come back in cursor order, and the cursor is left open for the caller to close.
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and closes the cursor even when reading throws, so the caller
     * must not use the cursor afterwards.
     */
    public List<Product> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Product> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the deep SELECT. It must begin with a clause keyword
        // and refer to product columns through alias T, for example WHERE T."ENABLED"=1 ORDER BY
        // T."ORDER". The selectionArg values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
