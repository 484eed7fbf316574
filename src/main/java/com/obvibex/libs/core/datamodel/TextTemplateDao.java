/*
 * Maps TextTemplate objects to rows of the TEXT_TEMPLATE table through greenDAO and loads them
 * with their page and style rows joined in. The 15 columns keep one fixed order everywhere:
 * bindValues writes them at statement indexes 1 to 15, and readEntity reads them at cursor
 * positions offset+0 to offset+14. Deep loading uses a cached SELECT prefix that lists this
 * table's columns, then PAGE_TEMPLATE's, then STYLE_TEMPLATE's. loadCurrentDeep walks the cursor
 * in that same order. attachEntity and every deep method use daoSession, which only the
 * two-argument constructor sets.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.StyleTemplate;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;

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

public class TextTemplateDao extends AbstractDao<TextTemplate, Long> {

    /**
     * Must match the quoted table name used in createTable, dropTable and the FROM clause of
     * getSelectDeep.
     */
    public static final String TABLENAME = "TEXT_TEMPLATE";

    /**
     * Properties of entity TextTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in readEntity (offset+ordinal) and is one less
         * than its bind index in bindValues, so changing a column means changing all three places
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PageId = new Property(1, Long.class, "pageId", false, "PAGE_ID");
        public final static Property StyleId = new Property(2, Long.class, "styleId", false, "STYLE_ID");
        public final static Property XmlId = new Property(3, String.class, "xmlId", false, "XML_ID");
        public final static Property StyleXmlId = new Property(4, String.class, "styleXmlId", false, "STYLE_XML_ID");
        public final static Property Top = new Property(5, Integer.class, "top", false, "TOP");
        public final static Property Left = new Property(6, Integer.class, "left", false, "LEFT");
        public final static Property Width = new Property(7, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(8, Integer.class, "height", false, "HEIGHT");
        public final static Property RotateAngle = new Property(9, Integer.class, "rotateAngle", false, "ROTATE_ANGLE");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property ApplyOffset = new Property(10, Boolean.class, "applyOffset", false, "APPLY_OFFSET");
        public final static Property Editable = new Property(11, Boolean.class, "editable", false, "EDITABLE");
        public final static Property Draggable = new Property(12, Boolean.class, "draggable", false, "DRAGGABLE");
        public final static Property Dock = new Property(13, String.class, "dock", false, "DOCK");
        public final static Property Designer = new Property(14, Boolean.class, "designer", false, "DESIGNER");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity and the deep queries
     * then fail with a NullPointerException.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    public TextTemplateDao(DaoConfig config) {
        super(config);
    }

    public TextTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there, so it
        // can run on every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PAGE_ID, STYLE_ID and XML_ID are NOT NULL, so every inserted TextTemplate needs values
        // for them; the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"STYLE_ID\" INTEGER NOT NULL ," + // 2: styleId
                "\"XML_ID\" TEXT NOT NULL ," + // 3: xmlId
                "\"STYLE_XML_ID\" TEXT," + // 4: styleXmlId
                "\"TOP\" INTEGER," + // 5: top
                "\"LEFT\" INTEGER," + // 6: left
                "\"WIDTH\" INTEGER," + // 7: width
                "\"HEIGHT\" INTEGER," + // 8: height
                "\"ROTATE_ANGLE\" INTEGER," + // 9: rotateAngle
                "\"APPLY_OFFSET\" INTEGER," + // 10: applyOffset
                "\"EDITABLE\" INTEGER," + // 11: editable
                "\"DRAGGABLE\" INTEGER," + // 12: draggable
                "\"DOCK\" TEXT," + // 13: dock
                "\"DESIGNER\" INTEGER);"); // 14: designer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TextTemplate entity) {
        // Clearing first stops a reused statement from keeping a value from the previous entity; a
        // null field is then left unbound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite picks the next AUTOINCREMENT row
            // id, which updateKeyAfterInsert then stores on the entity.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageId());
        stmt.bindLong(3, entity.getStyleId());
        // Bound without a null check to match the NOT NULL column; Android's
        // SQLiteStatement.bindString rejects a null value with IllegalArgumentException.
        stmt.bindString(4, entity.getXmlId());
 
        String styleXmlId = entity.getStyleXmlId();
        if (styleXmlId != null) {
            stmt.bindString(5, styleXmlId);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(6, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(7, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(8, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }
 
        Integer rotateAngle = entity.getRotateAngle();
        if (rotateAngle != null) {
            stmt.bindLong(10, rotateAngle);
        }
 
        Boolean applyOffset = entity.getApplyOffset();
        if (applyOffset != null) {
            // true is stored as 1 and false as 0; readEntity turns it back with != 0, so true
            // becomes 1 and reads back as true.
            stmt.bindLong(11, applyOffset ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(12, editable ? 1L: 0L);
        }
 
        Boolean draggable = entity.getDraggable();
        if (draggable != null) {
            stmt.bindLong(13, draggable ? 1L: 0L);
        }
 
        String dock = entity.getDock();
        if (dock != null) {
            stmt.bindString(14, dock);
        }
 
        Boolean designer = entity.getDesigner();
        if (designer != null) {
            stmt.bindLong(15, designer ? 1L: 0L);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * must stay identical or rows written by one path read back wrong.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TextTemplate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageId());
        stmt.bindLong(3, entity.getStyleId());
        stmt.bindString(4, entity.getXmlId());
 
        String styleXmlId = entity.getStyleXmlId();
        if (styleXmlId != null) {
            stmt.bindString(5, styleXmlId);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(6, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(7, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(8, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }
 
        Integer rotateAngle = entity.getRotateAngle();
        if (rotateAngle != null) {
            stmt.bindLong(10, rotateAngle);
        }
 
        Boolean applyOffset = entity.getApplyOffset();
        if (applyOffset != null) {
            stmt.bindLong(11, applyOffset ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(12, editable ? 1L: 0L);
        }
 
        Boolean draggable = entity.getDraggable();
        if (draggable != null) {
            stmt.bindLong(13, draggable ? 1L: 0L);
        }
 
        String dock = entity.getDock();
        if (dock != null) {
            stmt.bindString(14, dock);
        }
 
        Boolean designer = entity.getDesigner();
        if (designer != null) {
            stmt.bindLong(15, designer ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice that starts at offset, so the same method works
        // on plain rows and on joined rows.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TextTemplate readEntity(Cursor cursor, int offset) {
        // The offset lets this read a 15-column slice of a wider joined row. pageId, styleId and
        // xmlId are read without null checks because their columns are NOT NULL.
        TextTemplate entity = new TextTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pageId
            cursor.getLong(offset + 2), // styleId
            cursor.getString(offset + 3), // xmlId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // styleXmlId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // top
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // left
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // width
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // rotateAngle
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // applyOffset
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // editable
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // draggable
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dock
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // designer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TextTemplate entity, int offset) {
        // Refreshes an existing instance in place, in the same column order as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getLong(offset + 1));
        entity.setStyleId(cursor.getLong(offset + 2));
        entity.setXmlId(cursor.getString(offset + 3));
        entity.setStyleXmlId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTop(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLeft(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWidth(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRotateAngle(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setApplyOffset(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setEditable(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setDraggable(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDock(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDesigner(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TextTemplate entity, long rowId) {
        // The row id returned by the insert becomes the entity's id; for example, the first insert
        // into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TextTemplate entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextTemplate entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh TextTemplate rows in place.
        return true;
    }
    
    @Override
    public final void attachEntity(TextTemplate entity) {
        // Gives the entity the session so it can resolve its relations later; this relies on
        // daoSession being set.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /** Internal query to resolve the "textTemplates" to-many relationship of PageTemplate. */
    public List<TextTemplate> _queryPageTemplate_TextTemplates(Long pageId) {
        // Only the lazy build is synchronized, so concurrent first callers create a single shared
        // Query. The eq(null) value is a placeholder that setParameter replaces.
        synchronized (this) {
            if (pageTemplate_TextTemplatesQuery == null) {
                QueryBuilder<TextTemplate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PageId.eq(null));
                pageTemplate_TextTemplatesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setParameter here cannot change a
        // query another thread is running.
        Query<TextTemplate> query = pageTemplate_TextTemplatesQuery.forCurrentThread();
        query.setParameter(0, pageId);
        return query.list();
    }

    /**
     * Shared template query, created on the first call of _queryPageTemplate_TextTemplates.
     */
    private Query<TextTemplate> pageTemplate_TextTemplatesQuery;

    /**
     * The column order T, T0, T1 fixes the offsets loadCurrentDeep uses. LEFT JOIN keeps a text
     * row even when no page or style row matches; in that case the joined columns come back NULL.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPageTemplateDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getStyleTemplateDao().getAllColumns());
            builder.append(" FROM TEXT_TEMPLATE T");
            builder.append(" LEFT JOIN PAGE_TEMPLATE T0 ON T.\"PAGE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN STYLE_TEMPLATE T1 ON T.\"STYLE_ID\"=T1.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public TextTemplate loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's 15 columns at offset 0; offset then becomes 15, the start of the page
        // columns.
        TextTemplate entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // If the page table has N columns, the style columns start at 15+N. When no page is
        // returned, setPage is skipped and the entity's page field is left untouched.
        PageTemplate page = loadCurrentOther(daoSession.getPageTemplateDao(), cursor, offset);
        if (page != null) {
            entity.setPage(page);
        }
        offset += daoSession.getPageTemplateDao().getAllColumns().length;

        StyleTemplate style = loadCurrentOther(daoSession.getStyleTemplateDao(), cursor, offset);
        if (style != null) {
            entity.setStyle(style);
        }

        return entity;    
    }

    public TextTemplate loadDeep(Long key) {
        // The single-key check guarantees one primary key column, matching the one-element
        // argument array below.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."_id"=? so the condition binds to this table's key and not to the joined tables'
        // _id columns.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no identity scope lock is held around this single load.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TextTemplate objects. */
    public List<TextTemplate> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor skips the loop and returns an
        // empty list without locking.
        int count = cursor.getCount();
        List<TextTemplate> list = new ArrayList<TextTemplate>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and presized for count entries.
            // Each row is then loaded with lock false, and the lock is released in finally even if
            // reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed even if loading throws, so callers must not use it afterwards.
     */
    public List<TextTemplate> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TextTemplate> queryDeep(String where, String... selectionArg) {
        // where is appended right after the prefix, so it must start with a clause such as WHERE
        // or ORDER BY. Columns must be qualified with T, T0 or T1 because the joined tables share
        // names like _id. For example, queryDeep("WHERE T.\"PAGE_ID\"=?", "5") loads the text
        // templates of page 5 with their page and style.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
