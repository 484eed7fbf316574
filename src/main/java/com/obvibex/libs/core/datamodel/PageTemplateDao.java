/*
 * Maps PageTemplate objects from the xml subpackage to the twelve-column PAGE_TEMPLATE table for
 * greenDAO. bindValues writes fields by 1-based index and readEntity reads them back by offset,
 * both in the order fixed by Properties, so an added or moved column must change all of them
 * together. Five columns are NOT NULL and are bound and read without null checks; the rest map to
 * null when absent. Booleans are stored as INTEGER 1 or 0. Two lazily built queries resolve the
 * page templates of a product and of a product theme for those entities' relation getters.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.PageTemplate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PAGE_TEMPLATE".
*/
public class PageTemplateDao extends AbstractDao<PageTemplate, Long> {

    public static final String TABLENAME = "PAGE_TEMPLATE";

    /**
     * Properties of entity PageTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ThemeId = new Property(1, Long.class, "themeId", false, "THEME_ID");
        public final static Property ProductId = new Property(2, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property BusinessUnitId = new Property(3, Long.class, "businessUnitId", false, "BUSINESS_UNIT_ID");
        public final static Property Variation = new Property(4, String.class, "variation", false, "VARIATION");
        public final static Property XmlId = new Property(5, String.class, "xmlId", false, "XML_ID");
        /**
         * Cover is NOT NULL in the table, while Editable, also a Boolean, allows NULL; the bind
         * and read code treats the two differently for this reason.
         */
        public final static Property Cover = new Property(6, Boolean.class, "cover", false, "COVER");
        public final static Property Height = new Property(7, Integer.class, "height", false, "HEIGHT");
        public final static Property Width = new Property(8, Integer.class, "width", false, "WIDTH");
        public final static Property Dpi = new Property(9, Integer.class, "dpi", false, "DPI");
        public final static Property XmlStyleId = new Property(10, String.class, "xmlStyleId", false, "XML_STYLE_ID");
        public final static Property Editable = new Property(11, Boolean.class, "editable", false, "EDITABLE");
    }

    /**
     * Set only by the two-argument constructor and handed to each attached template.
     */
    private DaoSession daoSession;

    /**
     * Compiled relation queries, one per foreign key, built on first use and shared across
     * threads.
     */
    private Query<PageTemplate> product_PageTemplatesQuery;
    private Query<PageTemplate> productTheme_PageTemplatesQuery;

    public PageTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public PageTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Property ordinals 0 to 11. An insert fails if any of the NOT
        // NULL columns XML_ID, COVER, HEIGHT, WIDTH or DPI would be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"THEME_ID\" INTEGER," + // 1: themeId
                "\"PRODUCT_ID\" INTEGER," + // 2: productId
                "\"BUSINESS_UNIT_ID\" INTEGER," + // 3: businessUnitId
                "\"VARIATION\" TEXT," + // 4: variation
                "\"XML_ID\" TEXT NOT NULL ," + // 5: xmlId
                "\"COVER\" INTEGER NOT NULL ," + // 6: cover
                "\"HEIGHT\" INTEGER NOT NULL ," + // 7: height
                "\"WIDTH\" INTEGER NOT NULL ," + // 8: width
                "\"DPI\" INTEGER NOT NULL ," + // 9: dpi
                "\"XML_STYLE_ID\" TEXT," + // 10: xmlStyleId
                "\"EDITABLE\" INTEGER);"); // 11: editable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PageTemplate entity) {
        // Clearing first turns every parameter skipped by the null checks into NULL, instead of a
        // value left from a previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(2, themeId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(4, businessUnitId);
        }
 
        String variation = entity.getVariation();
        if (variation != null) {
            stmt.bindString(5, variation);
        }
        // XML_ID is NOT NULL, so an entity that reaches this line needs its xmlId set.
        stmt.bindString(6, entity.getXmlId());
        // Stored as 1 or 0; e.g. a cover page binds 1 at index 7.
        stmt.bindLong(7, entity.getCover() ? 1L: 0L);
        // Height, width and dpi go straight in as longs at indexes 8 to 10, matching their NOT
        // NULL columns.
        stmt.bindLong(8, entity.getHeight());
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getDpi());
 
        String xmlStyleId = entity.getXmlStyleId();
        if (xmlStyleId != null) {
            stmt.bindString(11, xmlStyleId);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            // editable keeps three states: true binds 1, false binds 0, and null leaves the
            // parameter cleared, so the column is NULL.
            stmt.bindLong(12, editable ? 1L: 0L);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PageTemplate entity) {
        // Same mapping as the DatabaseStatement overload; the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(2, themeId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(4, businessUnitId);
        }
 
        String variation = entity.getVariation();
        if (variation != null) {
            stmt.bindString(5, variation);
        }
        stmt.bindString(6, entity.getXmlId());
        stmt.bindLong(7, entity.getCover() ? 1L: 0L);
        stmt.bindLong(8, entity.getHeight());
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getDpi());
 
        String xmlStyleId = entity.getXmlStyleId();
        if (xmlStyleId != null) {
            stmt.bindString(11, xmlStyleId);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(12, editable ? 1L: 0L);
        }
    }

    @Override
    public final void attachEntity(PageTemplate entity) {
        super.attachEntity(entity);
        // Attaching hands the template this DAO's session so that its own relation getters can
        // load through it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PageTemplate readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a joined query places
        // them after other columns, e.g. offset 3 makes xmlId index 8. Columns 5 to 9 are read
        // without isNull because they are NOT NULL, and both booleans count any nonzero short as
        // true.
        PageTemplate entity = new PageTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // themeId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // productId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // businessUnitId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // variation
            cursor.getString(offset + 5), // xmlId
            cursor.getShort(offset + 6) != 0, // cover
            cursor.getInt(offset + 7), // height
            cursor.getInt(offset + 8), // width
            cursor.getInt(offset + 9), // dpi
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // xmlStyleId
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // editable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PageTemplate entity, int offset) {
        // Fills an existing instance in place with the same per-column rules as the constructing
        // readEntity, so the two must stay aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThemeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBusinessUnitId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVariation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setXmlId(cursor.getString(offset + 5));
        entity.setCover(cursor.getShort(offset + 6) != 0);
        entity.setHeight(cursor.getInt(offset + 7));
        entity.setWidth(cursor.getInt(offset + 8));
        entity.setDpi(cursor.getInt(offset + 9));
        entity.setXmlStyleId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEditable(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(PageTemplate entity, long rowId) {
        // The row id of the insert becomes the entity's id, since _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PageTemplate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PageTemplate entity) {
        // Unlike getKey, this has no null branch; it reports only whether the given entity carries
        // an id.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "pageTemplates" to-many relationship of Product. */
    public List<PageTemplate> _queryProduct_PageTemplates(Long productId) {
        // Only the first caller builds the query; eq(null) is just a placeholder for parameter 0,
        // which the lines below set on every call.
        synchronized (this) {
            if (product_PageTemplatesQuery == null) {
                QueryBuilder<PageTemplate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProductId.eq(null));
                product_PageTemplatesQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps setParameter from touching a query another thread is listing;
        // e.g. productId 12 lists every row whose PRODUCT_ID is 12.
        Query<PageTemplate> query = product_PageTemplatesQuery.forCurrentThread();
        query.setParameter(0, productId);
        return query.list();
    }

    /** Internal query to resolve the "pageTemplates" to-many relationship of ProductTheme. */
    public List<PageTemplate> _queryProductTheme_PageTemplates(Long themeId) {
        // Same pattern as the product query but filtered on THEME_ID, so templates are matched to
        // a product theme by their themeId.
        synchronized (this) {
            if (productTheme_PageTemplatesQuery == null) {
                QueryBuilder<PageTemplate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ThemeId.eq(null));
                productTheme_PageTemplatesQuery = queryBuilder.build();
            }
        }
        Query<PageTemplate> query = productTheme_PageTemplatesQuery.forCurrentThread();
        query.setParameter(0, themeId);
        return query.list();
    }
}
