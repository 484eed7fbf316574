/*
 * Maps StyleTemplate entities to the STYLE_TEMPLATE table through greenDAO. Properties and
 * createTable fix the column order, bindValues writes fields to parameters 1 to 12, readEntity
 * reads them back from the cursor at an offset, and the inserted row id is copied back. A template
 * may belong to a product, a theme, both or neither, because THEME_ID and PRODUCT_ID are nullable.
 * Two cached queries list the templates of one product or of one theme. Each is built once under a
 * lock and then taken per thread before its parameter is set.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.StyleTemplate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "STYLE_TEMPLATE".
*/
public class StyleTemplateDao extends AbstractDao<StyleTemplate, Long> {

    public static final String TABLENAME = "STYLE_TEMPLATE";

    /**
     * Properties of entity StyleTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the 0-based column ordinal. It must match the column's place in
         * createTable and its cursor offset, and it is one less than its bind parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ThemeId = new Property(1, Long.class, "themeId", false, "THEME_ID");
        public final static Property ProductId = new Property(2, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property XmlId = new Property(3, String.class, "xmlId", false, "XML_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Size = new Property(5, Integer.class, "size", false, "SIZE");
        public final static Property Color = new Property(6, String.class, "color", false, "COLOR");
        public final static Property Bold = new Property(7, Boolean.class, "bold", false, "BOLD");
        public final static Property Underline = new Property(8, Boolean.class, "underline", false, "UNDERLINE");
        public final static Property Italic = new Property(9, Boolean.class, "italic", false, "ITALIC");
        public final static Property Align = new Property(10, String.class, "align", false, "ALIGN");
        public final static Property Valign = new Property(11, String.class, "valign", false, "VALIGN");
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity; it is
     * null when the DAO is built from the config alone.
     */
    private DaoSession daoSession;

    /**
     * Both queries start null and are built on first use by their _query methods, under this DAO's
     * monitor.
     */
    private Query<StyleTemplate> product_StyleTemplatesQuery;
    private Query<StyleTemplate> productTheme_StyleTemplatesQuery;

    public StyleTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public StyleTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the indices used everywhere below. XML_ID is the only NOT
        // NULL column besides the key, so it is the only field bound without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"STYLE_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"THEME_ID\" INTEGER," + // 1: themeId
                "\"PRODUCT_ID\" INTEGER," + // 2: productId
                "\"XML_ID\" TEXT NOT NULL ," + // 3: xmlId
                "\"NAME\" TEXT," + // 4: name
                "\"SIZE\" INTEGER," + // 5: size
                "\"COLOR\" TEXT," + // 6: color
                "\"BOLD\" INTEGER," + // 7: bold
                "\"UNDERLINE\" INTEGER," + // 8: underline
                "\"ITALIC\" INTEGER," + // 9: italic
                "\"ALIGN\" TEXT," + // 10: align
                "\"VALIGN\" TEXT);"); // 11: valign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail; with true the call does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STYLE_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StyleTemplate entity) {
        // Resets parameters to NULL, so every optional field skipped below is stored as NULL
        // rather than a value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null themeId leaves THEME_ID NULL, and the template then never matches
        // _queryProductTheme_StyleTemplates for any theme.
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(2, themeId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }
        // xmlId must be non-null before binding, since the column is NOT NULL and the value is
        // bound unconditionally.
        stmt.bindString(4, entity.getXmlId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, color);
        }
 
        Boolean bold = entity.getBold();
        if (bold != null) {
            // true is stored as 1 and false as 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(8, bold ? 1L: 0L);
        }
 
        Boolean underline = entity.getUnderline();
        if (underline != null) {
            stmt.bindLong(9, underline ? 1L: 0L);
        }
 
        Boolean italic = entity.getItalic();
        if (italic != null) {
            stmt.bindLong(10, italic ? 1L: 0L);
        }
 
        String align = entity.getAlign();
        if (align != null) {
            stmt.bindString(11, align);
        }
 
        String valign = entity.getValign();
        if (valign != null) {
            // Parameter 12 is the last; the count must equal the twelve columns of createTable.
            stmt.bindString(12, valign);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StyleTemplate entity) {
        // Same binding as the DatabaseStatement overload for Android's SQLiteStatement; both must
        // change together when a column changes.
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
        stmt.bindString(4, entity.getXmlId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, color);
        }
 
        Boolean bold = entity.getBold();
        if (bold != null) {
            stmt.bindLong(8, bold ? 1L: 0L);
        }
 
        Boolean underline = entity.getUnderline();
        if (underline != null) {
            stmt.bindLong(9, underline ? 1L: 0L);
        }
 
        Boolean italic = entity.getItalic();
        if (italic != null) {
            stmt.bindLong(10, italic ? 1L: 0L);
        }
 
        String align = entity.getAlign();
        if (align != null) {
            stmt.bindString(11, align);
        }
 
        String valign = entity.getValign();
        if (valign != null) {
            stmt.bindString(12, valign);
        }
    }

    @Override
    public final void attachEntity(StyleTemplate entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to the entity after the superclass step; it is null if the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StyleTemplate readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row. With offset 0, themeId is
        // column 1 and valign column 11. Optional columns are checked with isNull first because
        // the primitive getters cannot return null.
        StyleTemplate entity = new StyleTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // themeId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // productId
            cursor.getString(offset + 3), // xmlId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // color
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // bold
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // underline
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // italic
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // align
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // valign
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StyleTemplate entity, int offset) {
        // Refills an existing entity using the same offsets and null handling as the
        // constructor-based readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThemeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setXmlId(cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBold(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUnderline(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setItalic(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAlign(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setValign(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    public final Long updateKeyAfterInsert(StyleTemplate entity, long rowId) {
        // The reported row id equals _id, because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StyleTemplate entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StyleTemplate entity) {
        // True once the entity has been inserted or loaded; a new template with a null id has no
        // key yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // StyleTemplate objects are treated as mutable; the three-argument readEntity overwrites
        // one in place.
        return true;
    }
    
    /** Internal query to resolve the "styleTemplates" to-many relationship of Product. */
    public List<StyleTemplate> _queryProduct_StyleTemplates(Long productId) {
        // Only one thread builds and stores the shared product query; later calls find it set and
        // go straight to the per-thread copy.
        synchronized (this) {
            if (product_StyleTemplatesQuery == null) {
                QueryBuilder<StyleTemplate> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0, and the caller's productId is set on each
                // call.
                queryBuilder.where(Properties.ProductId.eq(null));
                product_StyleTemplatesQuery = queryBuilder.build();
            }
        }
        // The per-thread instance keeps this thread's parameter apart from the same query running
        // elsewhere.
        Query<StyleTemplate> query = product_StyleTemplatesQuery.forCurrentThread();
        query.setParameter(0, productId);
        // Example: productId 4 returns the templates with PRODUCT_ID = 4, or an empty list.
        // Templates with a NULL PRODUCT_ID never match, and a null productId matches no rows.
        return query.list();
    }

    /** Internal query to resolve the "styleTemplates" to-many relationship of ProductTheme. */
    public List<StyleTemplate> _queryProductTheme_StyleTemplates(Long themeId) {
        // Same lazy, locked build as the product query, but kept in its own field and filtered on
        // THEME_ID.
        synchronized (this) {
            if (productTheme_StyleTemplatesQuery == null) {
                QueryBuilder<StyleTemplate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ThemeId.eq(null));
                productTheme_StyleTemplatesQuery = queryBuilder.build();
            }
        }
        Query<StyleTemplate> query = productTheme_StyleTemplatesQuery.forCurrentThread();
        query.setParameter(0, themeId);
        // Example: themeId 2 returns the templates with THEME_ID = 2; a null themeId matches
        // nothing, since THEME_ID = NULL is never true.
        return query.list();
    }
}
