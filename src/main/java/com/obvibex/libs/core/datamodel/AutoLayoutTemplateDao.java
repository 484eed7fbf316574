/*
 * Maps AutoLayoutTemplate entities to and from the AUTO_LAYOUT_TEMPLATE table for greenDAO.
 * createTable and dropTable manage the schema, the bindValues pair writes an entity into an insert
 * or update statement, and the readEntity pair rebuilds one from a cursor row. All of them share
 * one column order: the Properties ordinals, the createTable column list, the bind indexes
 * (ordinal plus one) and the cursor offsets must stay aligned, so a new column means touching
 * each. _queryPageTemplate_AutoLayoutTemplates serves the page-to-templates list lookup.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.AutoLayoutTemplate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "AUTO_LAYOUT_TEMPLATE".
*/
public class AutoLayoutTemplateDao extends AbstractDao<AutoLayoutTemplate, Long> {

    public static final String TABLENAME = "AUTO_LAYOUT_TEMPLATE";

    /**
     * Properties of entity AutoLayoutTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name, and the ordinal equals the column's position read by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PageId = new Property(1, Long.class, "pageId", false, "PAGE_ID");
        public final static Property XmlId = new Property(2, String.class, "xmlId", false, "XML_ID");
        public final static Property Top = new Property(3, Integer.class, "top", false, "TOP");
        public final static Property Left = new Property(4, Integer.class, "left", false, "LEFT");
        public final static Property Width = new Property(5, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(6, Integer.class, "height", false, "HEIGHT");
    }

    /**
     * Null when the config-only constructor is used, and attachEntity then passes that null on to
     * the entity.
     */
    private DaoSession daoSession;

    private Query<AutoLayoutTemplate> pageTemplate_AutoLayoutTemplatesQuery;

    public AutoLayoutTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public AutoLayoutTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_LAYOUT_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"XML_ID\" TEXT NOT NULL ," + // 2: xmlId
                "\"TOP\" INTEGER," + // 3: top
                "\"LEFT\" INTEGER," + // 4: left
                "\"WIDTH\" INTEGER," + // 5: width
                "\"HEIGHT\" INTEGER);"); // 6: height
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_LAYOUT_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AutoLayoutTemplate entity) {
        // The statement is reused, and a null field skips its bind, so clearing first makes that
        // slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so SQLite assigns the AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // pageId and xmlId are bound without null checks, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getPageId());
        stmt.bindString(3, entity.getXmlId());
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(4, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(5, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AutoLayoutTemplate entity) {
        // Same bindings for the platform SQLiteStatement; both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageId());
        stmt.bindString(3, entity.getXmlId());
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(4, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(5, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
    }

    @Override
    public final void attachEntity(AutoLayoutTemplate entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, it receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so column i is read at offset +
        // i.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AutoLayoutTemplate readEntity(Cursor cursor, int offset) {
        // The nullable INTEGER columns are checked first because getInt returns 0 for NULL; this
        // keeps a missing TOP distinct from TOP = 0.
        AutoLayoutTemplate entity = new AutoLayoutTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pageId
            cursor.getString(offset + 2), // xmlId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // top
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // left
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // width
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // height
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AutoLayoutTemplate entity, int offset) {
        // Refills an existing entity in place, with the same null handling as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getLong(offset + 1));
        entity.setXmlId(cursor.getString(offset + 2));
        entity.setTop(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLeft(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(AutoLayoutTemplate entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AutoLayoutTemplate entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoLayoutTemplate entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "autoLayoutTemplates" to-many relationship of PageTemplate. */
    public List<AutoLayoutTemplate> _queryPageTemplate_AutoLayoutTemplates(Long pageId) {
        // The lock only guards the one-time build so two threads cannot both create the cached
        // query; eq(null) reserves parameter slot 0 for the page id.
        synchronized (this) {
            if (pageTemplate_AutoLayoutTemplatesQuery == null) {
                QueryBuilder<AutoLayoutTemplate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PageId.eq(null));
                pageTemplate_AutoLayoutTemplatesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread copy, so setting the parameter does not disturb
        // another thread's run; e.g. pageId 7 returns every row whose PAGE_ID is 7.
        Query<AutoLayoutTemplate> query = pageTemplate_AutoLayoutTemplatesQuery.forCurrentThread();
        query.setParameter(0, pageId);
        return query.list();
    }
}
