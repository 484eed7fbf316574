/*
 * Maps ProjectText entities to rows of the PROJECT_TEXT SQLite table through greenDAO's
 * AbstractDao. The column order fixed in Properties and createTable is the contract every other
 * method relies on. bindValues writes fields to 1-based statement parameters in that order, and
 * readKey and the readEntity methods read them back from 0-based cursor columns shifted by an
 * offset. Nullable wrapper fields become SQL NULL by being left unbound, Booleans are stored as 1
 * or 0, and the id SQLite assigns is copied back after insert. A query, built lazily and then
 * cached, lists the rows whose PAGE_ID equals a given page id.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.ProjectText;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PROJECT_TEXT".
*/
public class ProjectTextDao extends AbstractDao<ProjectText, Long> {

    /**
     * Table name as written into the SQL below; renaming it means changing createTable, dropTable
     * and this constant together.
     */
    public static final String TABLENAME = "PROJECT_TEXT";

    /**
     * Properties of entity ProjectText.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the 0-based column ordinal. It must equal the column's place in
         * createTable, its cursor offset in readEntity, and its statement parameter in bindValues
         * minus one. Id is the only property flagged as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StyleId = new Property(1, Long.class, "styleId", false, "STYLE_ID");
        public final static Property XmlId = new Property(2, String.class, "xmlId", false, "XML_ID");
        public final static Property StyleXmlId = new Property(3, String.class, "styleXmlId", false, "STYLE_XML_ID");
        public final static Property RotateAngle = new Property(4, Integer.class, "rotateAngle", false, "ROTATE_ANGLE");
        public final static Property ApplyOffset = new Property(5, Boolean.class, "applyOffset", false, "APPLY_OFFSET");
        public final static Property Editable = new Property(6, Boolean.class, "editable", false, "EDITABLE");
        public final static Property Draggable = new Property(7, Boolean.class, "draggable", false, "DRAGGABLE");
        public final static Property Dock = new Property(8, String.class, "dock", false, "DOCK");
        public final static Property Designer = new Property(9, Boolean.class, "designer", false, "DESIGNER");
        public final static Property Top = new Property(10, Integer.class, "top", false, "TOP");
        public final static Property Left = new Property(11, Integer.class, "left", false, "LEFT");
        public final static Property Width = new Property(12, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(13, Integer.class, "height", false, "HEIGHT");
        public final static Property PageId = new Property(14, Long.class, "pageId", false, "PAGE_ID");
        public final static Property Name = new Property(15, String.class, "name", false, "NAME");
        public final static Property Text = new Property(16, String.class, "text", false, "TEXT");
        public final static Property Size = new Property(17, Integer.class, "size", false, "SIZE");
        public final static Property Color = new Property(18, String.class, "color", false, "COLOR");
        public final static Property Bold = new Property(19, Boolean.class, "bold", false, "BOLD");
        public final static Property Underline = new Property(20, Boolean.class, "underline", false, "UNDERLINE");
        public final static Property Italic = new Property(21, Boolean.class, "italic", false, "ITALIC");
        public final static Property Align = new Property(22, String.class, "align", false, "ALIGN");
        public final static Property Valign = new Property(23, String.class, "valign", false, "VALIGN");
        /**
         * Declared with primitive int while the other numeric properties use wrappers, matching
         * the NOT NULL Z_INDEX column and the unconditional bind and read of zIndex.
         */
        public final static Property ZIndex = new Property(24, int.class, "zIndex", false, "Z_INDEX");
    }

    /**
     * Set only by the two-argument constructor and handed to every entity in attachEntity; it
     * stays null when the DAO is built from the config alone.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryProjectPage_ProjectTexts and reused afterwards; it is
     * created while holding this DAO's monitor.
     */
    private Query<ProjectText> projectPage_ProjectTextsQuery;

    public ProjectTextDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "PROJECT_TEXT", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, so the n-th column here is cursor offset n and
        // statement parameter n+1. STYLE_ID, XML_ID, PAGE_ID and Z_INDEX are NOT NULL, and they
        // are exactly the fields bindValues binds without a null check. AUTOINCREMENT stops SQLite
        // from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STYLE_ID\" INTEGER NOT NULL ," + // 1: styleId
                "\"XML_ID\" TEXT NOT NULL ," + // 2: xmlId
                "\"STYLE_XML_ID\" TEXT," + // 3: styleXmlId
                "\"ROTATE_ANGLE\" INTEGER," + // 4: rotateAngle
                "\"APPLY_OFFSET\" INTEGER," + // 5: applyOffset
                "\"EDITABLE\" INTEGER," + // 6: editable
                "\"DRAGGABLE\" INTEGER," + // 7: draggable
                "\"DOCK\" TEXT," + // 8: dock
                "\"DESIGNER\" INTEGER," + // 9: designer
                "\"TOP\" INTEGER," + // 10: top
                "\"LEFT\" INTEGER," + // 11: left
                "\"WIDTH\" INTEGER," + // 12: width
                "\"HEIGHT\" INTEGER," + // 13: height
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 14: pageId
                "\"NAME\" TEXT," + // 15: name
                "\"TEXT\" TEXT," + // 16: text
                "\"SIZE\" INTEGER," + // 17: size
                "\"COLOR\" TEXT," + // 18: color
                "\"BOLD\" INTEGER," + // 19: bold
                "\"UNDERLINE\" INTEGER," + // 20: underline
                "\"ITALIC\" INTEGER," + // 21: italic
                "\"ALIGN\" TEXT," + // 22: align
                "\"VALIGN\" TEXT," + // 23: valign
                "\"Z_INDEX\" INTEGER NOT NULL );"); // 24: zIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_TEXT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProjectText entity) {
        // Resets every parameter to NULL first, so an optional field skipped below because it is
        // null stays NULL instead of keeping the value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite choose the next _id for the INTEGER
        // PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStyleId());
        // xmlId must be non-null before binding, because the column is NOT NULL and the value is
        // bound without the check the optional strings below get.
        stmt.bindString(3, entity.getXmlId());
 
        String styleXmlId = entity.getStyleXmlId();
        if (styleXmlId != null) {
            stmt.bindString(4, styleXmlId);
        }
 
        Integer rotateAngle = entity.getRotateAngle();
        if (rotateAngle != null) {
            stmt.bindLong(5, rotateAngle);
        }
 
        Boolean applyOffset = entity.getApplyOffset();
        if (applyOffset != null) {
            // Booleans go in as integers, true as 1 and false as 0; readEntity turns any nonzero
            // value back into true.
            stmt.bindLong(6, applyOffset ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(7, editable ? 1L: 0L);
        }
 
        Boolean draggable = entity.getDraggable();
        if (draggable != null) {
            stmt.bindLong(8, draggable ? 1L: 0L);
        }
 
        String dock = entity.getDock();
        if (dock != null) {
            stmt.bindString(9, dock);
        }
 
        Boolean designer = entity.getDesigner();
        if (designer != null) {
            stmt.bindLong(10, designer ? 1L: 0L);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(11, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(12, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(13, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(14, height);
        }
        // pageId ties the row to its page and is the value _queryProjectPage_ProjectTexts filters
        // on; like the other NOT NULL columns it is bound unconditionally.
        stmt.bindLong(15, entity.getPageId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(17, text);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(18, size);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(19, color);
        }
 
        Boolean bold = entity.getBold();
        if (bold != null) {
            stmt.bindLong(20, bold ? 1L: 0L);
        }
 
        Boolean underline = entity.getUnderline();
        if (underline != null) {
            stmt.bindLong(21, underline ? 1L: 0L);
        }
 
        Boolean italic = entity.getItalic();
        if (italic != null) {
            stmt.bindLong(22, italic ? 1L: 0L);
        }
 
        String align = entity.getAlign();
        if (align != null) {
            stmt.bindString(23, align);
        }
 
        String valign = entity.getValign();
        if (valign != null) {
            stmt.bindString(24, valign);
        }
        // Parameter 25 is the last one; the count must stay equal to the 25 columns of
        // createTable.
        stmt.bindLong(25, entity.getZIndex());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProjectText entity) {
        // Same binding as the DatabaseStatement overload, written for Android's SQLiteStatement; a
        // column change must be made identically in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStyleId());
        stmt.bindString(3, entity.getXmlId());
 
        String styleXmlId = entity.getStyleXmlId();
        if (styleXmlId != null) {
            stmt.bindString(4, styleXmlId);
        }
 
        Integer rotateAngle = entity.getRotateAngle();
        if (rotateAngle != null) {
            stmt.bindLong(5, rotateAngle);
        }
 
        Boolean applyOffset = entity.getApplyOffset();
        if (applyOffset != null) {
            stmt.bindLong(6, applyOffset ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(7, editable ? 1L: 0L);
        }
 
        Boolean draggable = entity.getDraggable();
        if (draggable != null) {
            stmt.bindLong(8, draggable ? 1L: 0L);
        }
 
        String dock = entity.getDock();
        if (dock != null) {
            stmt.bindString(9, dock);
        }
 
        Boolean designer = entity.getDesigner();
        if (designer != null) {
            stmt.bindLong(10, designer ? 1L: 0L);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(11, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(12, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(13, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(14, height);
        }
        stmt.bindLong(15, entity.getPageId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(17, text);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(18, size);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(19, color);
        }
 
        Boolean bold = entity.getBold();
        if (bold != null) {
            stmt.bindLong(20, bold ? 1L: 0L);
        }
 
        Boolean underline = entity.getUnderline();
        if (underline != null) {
            stmt.bindLong(21, underline ? 1L: 0L);
        }
 
        Boolean italic = entity.getItalic();
        if (italic != null) {
            stmt.bindLong(22, italic ? 1L: 0L);
        }
 
        String align = entity.getAlign();
        if (align != null) {
            stmt.bindString(23, align);
        }
 
        String valign = entity.getValign();
        if (valign != null) {
            stmt.bindString(24, valign);
        }
        stmt.bindLong(25, entity.getZIndex());
    }

    @Override
    public final void attachEntity(ProjectText entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the superclass has done its
        // own attach step; with the one-argument constructor this passes null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, so the key is known without building the whole
        // entity; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProjectText readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the same code reads a
        // plain query at offset 0 or a wider row. With offset 3, id comes from column 3 and zIndex
        // from column 27. Optional columns are checked with isNull first because the primitive
        // getters cannot return null.
        ProjectText entity = new ProjectText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // styleId
            cursor.getString(offset + 2), // xmlId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // styleXmlId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rotateAngle
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // applyOffset
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // editable
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // draggable
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dock
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // designer
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // top
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // left
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // width
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // height
            cursor.getLong(offset + 14), // pageId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // text
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // size
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // color
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // bold
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // underline
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // italic
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // align
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // valign
            cursor.getInt(offset + 24) // zIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectText entity, int offset) {
        // Refills an existing entity instead of creating one. It uses the same offsets and null
        // handling as the readEntity above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyleId(cursor.getLong(offset + 1));
        entity.setXmlId(cursor.getString(offset + 2));
        entity.setStyleXmlId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRotateAngle(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setApplyOffset(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setEditable(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setDraggable(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDock(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesigner(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setTop(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLeft(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWidth(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHeight(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPageId(cursor.getLong(offset + 14));
        entity.setName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSize(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setColor(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBold(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setUnderline(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setItalic(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setAlign(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setValign(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setZIndex(cursor.getInt(offset + 24));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ProjectText entity, long rowId) {
        // After insert, SQLite's row id is the value of _id because that column is an INTEGER
        // PRIMARY KEY, so copying it in gives the entity the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectText entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectText entity) {
        // True once the entity has been inserted or loaded, since both paths set the id; a new
        // entity with a null id has no key yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // ProjectText objects are treated as mutable; the three-argument readEntity is the path
        // that overwrites one in place.
        return true;
    }
    
    /** Internal query to resolve the "projectTexts" to-many relationship of ProjectPage. */
    public List<ProjectText> _queryProjectPage_ProjectTexts(Long pageId) {
        // The lock ensures that only one thread builds and stores the shared query; later calls
        // find it set and skip the builder.
        synchronized (this) {
            if (projectPage_ProjectTextsQuery == null) {
                QueryBuilder<ProjectText> queryBuilder = queryBuilder();
                // eq(null) only creates the placeholder parameter at index 0; each call sets the
                // real page id below.
                queryBuilder.where(Properties.PageId.eq(null));
                projectPage_ProjectTextsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a Query instance for the calling thread, so setting the parameter
        // cannot disturb the same query running on another thread.
        Query<ProjectText> query = projectPage_ProjectTextsQuery.forCurrentThread();
        query.setParameter(0, pageId);
        // Example: pageId 7 selects the rows with PAGE_ID = 7, or returns an empty list if none
        // match. A null pageId matches nothing, since PAGE_ID = NULL is never true in SQL.
        return query.list();
    }
}
