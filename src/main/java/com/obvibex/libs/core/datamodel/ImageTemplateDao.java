/*
 * Maps ImageTemplate objects to the IMAGE_TEMPLATE table for greenDAO, storing each template's
 * page id, file paths, colour, position, size, rotation, flags, dock and z order. bindValues
 * writes an entity into a prepared statement and the readEntity pair rebuilds one from a cursor;
 * both follow the Properties ordinals and the CREATE TABLE column order. Boolean fields are stored
 * as INTEGER 1 or 0, and absent nullable fields as SQL NULL. _queryPageTemplate_ImageTemplates
 * builds one cached query on first use to list a page's templates, and attachEntity hands the
 * session to each entity.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.ImageTemplate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "IMAGE_TEMPLATE".
*/
public class ImageTemplateDao extends AbstractDao<ImageTemplate, Long> {

    public static final String TABLENAME = "IMAGE_TEMPLATE";

    /**
     * Properties of entity ImageTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as long.class, and its column is NOT NULL, so every template carries a page id;
         * ordinal 1 binds to parameter 2.
         */
        public final static Property PageId = new Property(1, Long.class, "pageId", false, "PAGE_ID");
        public final static Property OrigFilePath = new Property(2, String.class, "origFilePath", false, "ORIG_FILE_PATH");
        public final static Property XmlFilePath = new Property(3, String.class, "xmlFilePath", false, "XML_FILE_PATH");
        public final static Property BackgroundColor = new Property(4, Integer.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property XmlId = new Property(5, String.class, "xmlId", false, "XML_ID");
        public final static Property Top = new Property(6, Integer.class, "top", false, "TOP");
        public final static Property Left = new Property(7, Integer.class, "left", false, "LEFT");
        public final static Property Width = new Property(8, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(9, Integer.class, "height", false, "HEIGHT");
        public final static Property RotateAngle = new Property(10, Integer.class, "rotateAngle", false, "ROTATE_ANGLE");
        /**
         * Boolean properties live in INTEGER columns: bindValues writes 1 or 0, and readEntity
         * turns any non-zero value back into true.
         */
        public final static Property ApplyOffset = new Property(11, Boolean.class, "applyOffset", false, "APPLY_OFFSET");
        public final static Property Editable = new Property(12, Boolean.class, "editable", false, "EDITABLE");
        public final static Property Draggable = new Property(13, Boolean.class, "draggable", false, "DRAGGABLE");
        public final static Property Dock = new Property(14, String.class, "dock", false, "DOCK");
        public final static Property Designer = new Property(15, Boolean.class, "designer", false, "DESIGNER");
        /**
         * ZIndex is the only primitive int among the layout fields, so it always has a value and
         * its column is NOT NULL; Top, Left, Width, Height and RotateAngle are Integer and may be
         * null.
         */
        public final static Property ZIndex = new Property(16, int.class, "zIndex", false, "Z_INDEX");
    }

    /**
     * Handed to every attached ImageTemplate; it is null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;

    /**
     * Cached once built by _queryPageTemplate_ImageTemplates; access is guarded by the DAO's lock.
     */
    private Query<ImageTemplate> pageTemplate_ImageTemplatesQuery;

    public ImageTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public ImageTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets LEFT, an SQL keyword, serve as a column
        // name; only _id, PAGE_ID, XML_ID and Z_INDEX refuse NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"ORIG_FILE_PATH\" TEXT," + // 2: origFilePath
                "\"XML_FILE_PATH\" TEXT," + // 3: xmlFilePath
                "\"BACKGROUND_COLOR\" INTEGER," + // 4: backgroundColor
                "\"XML_ID\" TEXT NOT NULL ," + // 5: xmlId
                "\"TOP\" INTEGER," + // 6: top
                "\"LEFT\" INTEGER," + // 7: left
                "\"WIDTH\" INTEGER," + // 8: width
                "\"HEIGHT\" INTEGER," + // 9: height
                "\"ROTATE_ANGLE\" INTEGER," + // 10: rotateAngle
                "\"APPLY_OFFSET\" INTEGER," + // 11: applyOffset
                "\"EDITABLE\" INTEGER," + // 12: editable
                "\"DRAGGABLE\" INTEGER," + // 13: draggable
                "\"DOCK\" TEXT," + // 14: dock
                "\"DESIGNER\" INTEGER," + // 15: designer
                "\"Z_INDEX\" INTEGER NOT NULL );"); // 16: zIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImageTemplate entity) {
        // Clearing leaves each skipped slot as SQL NULL, so a null field is stored as NULL and
        // never as a value from the entity bound before it on the same statement; a null id lets
        // SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL; parameter 2 is ordinal 1 plus
        // one.
        stmt.bindLong(2, entity.getPageId());
 
        String origFilePath = entity.getOrigFilePath();
        if (origFilePath != null) {
            stmt.bindString(3, origFilePath);
        }
 
        String xmlFilePath = entity.getXmlFilePath();
        if (xmlFilePath != null) {
            stmt.bindString(4, xmlFilePath);
        }
 
        Integer backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindLong(5, backgroundColor);
        }
        // xmlId is also bound unchecked to its NOT NULL column, so a template needs an xmlId
        // before it is inserted or updated.
        stmt.bindString(6, entity.getXmlId());
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(7, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(8, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(9, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(10, height);
        }
 
        Integer rotateAngle = entity.getRotateAngle();
        if (rotateAngle != null) {
            stmt.bindLong(11, rotateAngle);
        }
 
        Boolean applyOffset = entity.getApplyOffset();
        if (applyOffset != null) {
            // A Boolean becomes 1 for true and 0 for false, which readEntity reads back with
            // getShort != 0; a null value is left unbound and so stored as NULL.
            stmt.bindLong(12, applyOffset ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(13, editable ? 1L: 0L);
        }
 
        Boolean draggable = entity.getDraggable();
        if (draggable != null) {
            stmt.bindLong(14, draggable ? 1L: 0L);
        }
 
        String dock = entity.getDock();
        if (dock != null) {
            stmt.bindString(15, dock);
        }
 
        Boolean designer = entity.getDesigner();
        if (designer != null) {
            stmt.bindLong(16, designer ? 1L: 0L);
        }
        // Parameter 17 is the last one, covering the 17 columns with ordinals 0 to 16.
        stmt.bindLong(17, entity.getZIndex());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImageTemplate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageId());
 
        String origFilePath = entity.getOrigFilePath();
        if (origFilePath != null) {
            stmt.bindString(3, origFilePath);
        }
 
        String xmlFilePath = entity.getXmlFilePath();
        if (xmlFilePath != null) {
            stmt.bindString(4, xmlFilePath);
        }
 
        Integer backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindLong(5, backgroundColor);
        }
        stmt.bindString(6, entity.getXmlId());
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(7, top);
        }
 
        Integer left = entity.getLeft();
        if (left != null) {
            stmt.bindLong(8, left);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(9, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(10, height);
        }
 
        Integer rotateAngle = entity.getRotateAngle();
        if (rotateAngle != null) {
            stmt.bindLong(11, rotateAngle);
        }
 
        Boolean applyOffset = entity.getApplyOffset();
        if (applyOffset != null) {
            stmt.bindLong(12, applyOffset ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(13, editable ? 1L: 0L);
        }
 
        Boolean draggable = entity.getDraggable();
        if (draggable != null) {
            stmt.bindLong(14, draggable ? 1L: 0L);
        }
 
        String dock = entity.getDock();
        if (dock != null) {
            stmt.bindString(15, dock);
        }
 
        Boolean designer = entity.getDesigner();
        if (designer != null) {
            stmt.bindLong(16, designer ? 1L: 0L);
        }
        stmt.bindLong(17, entity.getZIndex());
    }

    @Override
    public final void attachEntity(ImageTemplate entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns start in the cursor, so the same reader works
        // for plain and joined selects.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImageTemplate readEntity(Cursor cursor, int offset) {
        // Argument order must match the ImageTemplate constructor and the column order; a row with
        // APPLY_OFFSET 1, EDITABLE 0 and DESIGNER NULL yields true, false and null.
        ImageTemplate entity = new ImageTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // origFilePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // xmlFilePath
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // backgroundColor
            cursor.getString(offset + 5), // xmlId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // top
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // left
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // width
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // height
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // rotateAngle
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // applyOffset
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // editable
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // draggable
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dock
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // designer
            cursor.getInt(offset + 16) // zIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImageTemplate entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets and
        // null handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getLong(offset + 1));
        entity.setOrigFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXmlFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackgroundColor(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setXmlId(cursor.getString(offset + 5));
        entity.setTop(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLeft(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setWidth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRotateAngle(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setApplyOffset(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setEditable(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDraggable(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setDock(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDesigner(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setZIndex(cursor.getInt(offset + 16));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ImageTemplate entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowid of the new row is its _id; storing it on the
        // entity lets later updates and deletes address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImageTemplate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageTemplate entity) {
        // Expects a non-null entity; greenDAO's save inserts when this is false and updates when
        // it is true.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update existing IMAGE_TEMPLATE rows from entities.
        return true;
    }
    
    /** Internal query to resolve the "imageTemplates" to-many relationship of PageTemplate. */
    public List<ImageTemplate> _queryPageTemplate_ImageTemplates(Long pageId) {
        // Built once under the DAO's lock, so concurrent first calls create only one query.
        synchronized (this) {
            if (pageTemplate_ImageTemplatesQuery == null) {
                QueryBuilder<ImageTemplate> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the page id is set on each call below.
                queryBuilder.where(Properties.PageId.eq(null));
                pageTemplate_ImageTemplatesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread, so setting the parameter here
        // does not disturb other threads.
        Query<ImageTemplate> query = pageTemplate_ImageTemplatesQuery.forCurrentThread();
        query.setParameter(0, pageId);
        // For pageId 12 this returns every IMAGE_TEMPLATE row with PAGE_ID 12, in no declared
        // order, or an empty list if there are none.
        return query.list();
    }
}
