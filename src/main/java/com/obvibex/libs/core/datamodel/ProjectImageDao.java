/*
 * Maps ProjectImage objects to rows of the PROJECT_IMAGE SQLite table for greenDAO, covering
 * schema creation, statement binding, cursor reading and key handling. Each Property ordinal in
 * Properties is the column position that createTable, both bindValues variants and both readEntity
 * variants depend on, so these members must change together. Deep loading builds one SELECT that
 * LEFT JOINs the page and pool image tables and then splits each cursor row into three objects by
 * column offset. The deep methods and attachEntity rely on daoSession, which only the two-argument
 * constructor sets. _queryProjectPage_ProjectImages caches one parameterised query and reuses it
 * per thread.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;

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
 * DAO for table "PROJECT_IMAGE".
*/
public class ProjectImageDao extends AbstractDao<ProjectImage, Long> {

    /**
     * Matches the table name written literally in createTable, dropTable and the deep SELECT, so
     * renaming the table means changing all of them.
     */
    public static final String TABLENAME = "PROJECT_IMAGE";

    /**
     * Properties of entity ProjectImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is both the cursor offset in readEntity and one
         * less than the SQLite bind index in bindValues; for example PageId has ordinal 17, is
         * read at offset + 17 and is bound at index 18. The boolean marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrigFilePath = new Property(1, String.class, "origFilePath", false, "ORIG_FILE_PATH");
        public final static Property XmlFilePath = new Property(2, String.class, "xmlFilePath", false, "XML_FILE_PATH");
        public final static Property BackgroundColor = new Property(3, Integer.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property CalendarFaceImagePath = new Property(4, String.class, "calendarFaceImagePath", false, "CALENDAR_FACE_IMAGE_PATH");
        public final static Property XmlId = new Property(5, String.class, "xmlId", false, "XML_ID");
        public final static Property Top = new Property(6, Integer.class, "top", false, "TOP");
        public final static Property Left = new Property(7, Integer.class, "left", false, "LEFT");
        public final static Property Width = new Property(8, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(9, Integer.class, "height", false, "HEIGHT");
        public final static Property RotateAngle = new Property(10, Integer.class, "rotateAngle", false, "ROTATE_ANGLE");
        public final static Property ApplyOffset = new Property(11, Boolean.class, "applyOffset", false, "APPLY_OFFSET");
        public final static Property Editable = new Property(12, Boolean.class, "editable", false, "EDITABLE");
        public final static Property Draggable = new Property(13, Boolean.class, "draggable", false, "DRAGGABLE");
        public final static Property Dock = new Property(14, String.class, "dock", false, "DOCK");
        public final static Property Designer = new Property(15, Boolean.class, "designer", false, "DESIGNER");
        /**
         * Declared with primitive int.class rather than Integer, in line with the NOT NULL Z_INDEX
         * column and the unconditional bind and read of this value.
         */
        public final static Property ZIndex = new Property(16, int.class, "zIndex", false, "Z_INDEX");
        public final static Property PageId = new Property(17, Long.class, "pageId", false, "PAGE_ID");
        public final static Property PoolImageId = new Property(18, Long.class, "poolImageId", false, "POOL_IMAGE_ID");
        public final static Property UploadWidth = new Property(19, Integer.class, "uploadWidth", false, "UPLOAD_WIDTH");
        public final static Property UploadHeight = new Property(20, Integer.class, "uploadHeight", false, "UPLOAD_HEIGHT");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case the deep methods and
     * attachEntity have no session to work with.
     */
    private DaoSession daoSession;

    /**
     * Built lazily the first time it is needed, under a lock on this DAO, and afterwards only
     * copied per thread through forCurrentThread.
     */
    private Query<ProjectImage> projectPage_ProjectImagesQuery;
    /**
     * Cached SQL text of the joined SELECT; it is built once and then reused by loadDeep and
     * queryDeep.
     */
    private String selectDeep;

    /**
     * Lists columns in the order image (T), page (T0), pool image (T1); loadCurrentDeep reads the
     * cursor in that same order, so changing one without the other shifts every offset. The string
     * ends with a space so callers can append a WHERE or other clause directly.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getProjectPageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPoolImageDao().getAllColumns());
            builder.append(" FROM PROJECT_IMAGE T");
            // LEFT JOIN keeps an image row even when no matching page or pool image exists; the
            // joined columns then come back as NULL.
            builder.append(" LEFT JOIN PROJECT_PAGE T0 ON T.\"PAGE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN POOL_IMAGE T1 ON T.\"POOL_IMAGE_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * The image occupies cursor columns 0 to 20, so the page starts at offset 21 (the image column
     * count) and the pool image starts at 21 plus the page column count. The lock flag is passed
     * through to loadCurrent for the image only.
     */
    public ProjectImage loadCurrentDeep(Cursor cursor, boolean lock) {
        ProjectImage entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ProjectPage page = loadCurrentOther(daoSession.getProjectPageDao(), cursor, offset);
        // The page is only assigned when one was read, whereas setPoolImage below is called with
        // whatever loadCurrentOther returns, including null.
        if (page != null) {
            entity.setPage(page);
        }
        offset += daoSession.getProjectPageDao().getAllColumns().length;

        entity.setPoolImage(loadCurrentOther(daoSession.getPoolImageDao(), cursor, offset));

        return entity;    
    }

    /**
     * Returns null for a null key or when no row matches, and throws IllegalStateException when
     * the key matches more than one row; assertSinglePk requires the entity to have exactly one
     * primary key column.
     */
    public ProjectImage loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the primary key column of alias T with a ? placeholder,
        // which the key string below fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // moveToFirst returns false for an empty result, giving null; if the first row is not
            // also the last, more than one row matched and the count is reported in the exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because no identity scope lock is held here, unlike the batch loop
            // in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ProjectImage objects. */
    public List<ProjectImage> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front; an empty cursor skips the loop and returns
        // the empty list.
        int count = cursor.getCount();
        List<ProjectImage> list = new ArrayList<ProjectImage>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for count
            // entries, which is why each row is loaded with lock false; the finally block unlocks
            // it even if a row fails to load.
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
     * The cursor is closed in the finally block whether loading succeeds or throws, so the caller
     * hands over ownership of the cursor.
     */
    public List<ProjectImage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ProjectImage> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the trailing space of the deep SELECT, so it may
        // refer to the aliases T, T0 and T1, and each ? in it is bound in order from selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Internal query to resolve the images belonging to a ProjectPage. */
    public List<ProjectImage> _queryProjectPage_ProjectImages(Long pageId) {
        // Synchronising on this DAO makes concurrent first calls build the shared query only once.
        synchronized (this) {
            if (projectPage_ProjectImagesQuery == null) {
                QueryBuilder<ProjectImage> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder as parameter 0, which setParameter fills with the
                // requested page id on each call.
                queryBuilder.where(Properties.PageId.eq(null));
                projectPage_ProjectImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb other threads using the same cached query.
        Query<ProjectImage> query = projectPage_ProjectImagesQuery.forCurrentThread();
        query.setParameter(0, pageId);
        return query.list();
    }

    /**
     * This constructor leaves daoSession unset.
     */
    public ProjectImageDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored so the deep loading code and attachEntity can reach the session and its other
        // DAOs.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order. XML_ID, Z_INDEX and PAGE_ID are NOT NULL,
        // which is why bindValues binds them without a null check and readEntity reads them
        // without isNull tests. _id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_IMAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORIG_FILE_PATH\" TEXT," + // 1: origFilePath
                "\"XML_FILE_PATH\" TEXT," + // 2: xmlFilePath
                "\"BACKGROUND_COLOR\" INTEGER," + // 3: backgroundColor
                "\"CALENDAR_FACE_IMAGE_PATH\" TEXT," + // 4: calendarFaceImagePath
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
                "\"Z_INDEX\" INTEGER NOT NULL ," + // 16: zIndex
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 17: pageId
                "\"POOL_IMAGE_ID\" INTEGER," + // 18: poolImageId
                "\"UPLOAD_WIDTH\" INTEGER," + // 19: uploadWidth
                "\"UPLOAD_HEIGHT\" INTEGER);"); // 20: uploadHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProjectImage entity) {
        // Clearing first makes every parameter skipped below for a null field bind as SQL NULL
        // instead of keeping a value from the previous entity that used this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so each index is the Property ordinal plus one; the id
            // at ordinal 0 goes to index 1.
            stmt.bindLong(1, id);
        }
 
        String origFilePath = entity.getOrigFilePath();
        if (origFilePath != null) {
            stmt.bindString(2, origFilePath);
        }
 
        String xmlFilePath = entity.getXmlFilePath();
        if (xmlFilePath != null) {
            stmt.bindString(3, xmlFilePath);
        }
 
        Integer backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindLong(4, backgroundColor);
        }
 
        String calendarFaceImagePath = entity.getCalendarFaceImagePath();
        if (calendarFaceImagePath != null) {
            stmt.bindString(5, calendarFaceImagePath);
        }
        // Bound without a null check, in line with the NOT NULL XML_ID column.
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
            // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true, so
            // a stored 1 becomes true and 0 becomes false.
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
        // zIndex and pageId are always bound, matching the NOT NULL Z_INDEX and PAGE_ID columns at
        // indexes 17 and 18.
        stmt.bindLong(17, entity.getZIndex());
        stmt.bindLong(18, entity.getPageId());
 
        Long poolImageId = entity.getPoolImageId();
        if (poolImageId != null) {
            stmt.bindLong(19, poolImageId);
        }
 
        Integer uploadWidth = entity.getUploadWidth();
        if (uploadWidth != null) {
            stmt.bindLong(20, uploadWidth);
        }
 
        Integer uploadHeight = entity.getUploadHeight();
        if (uploadHeight != null) {
            stmt.bindLong(21, uploadHeight);
        }
    }

    /**
     * Same bindings as the DatabaseStatement variant, here for the Android SQLiteStatement type;
     * both must be kept identical when a column is added or reordered.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ProjectImage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String origFilePath = entity.getOrigFilePath();
        if (origFilePath != null) {
            stmt.bindString(2, origFilePath);
        }
 
        String xmlFilePath = entity.getXmlFilePath();
        if (xmlFilePath != null) {
            stmt.bindString(3, xmlFilePath);
        }
 
        Integer backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindLong(4, backgroundColor);
        }
 
        String calendarFaceImagePath = entity.getCalendarFaceImagePath();
        if (calendarFaceImagePath != null) {
            stmt.bindString(5, calendarFaceImagePath);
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
        stmt.bindLong(18, entity.getPageId());
 
        Long poolImageId = entity.getPoolImageId();
        if (poolImageId != null) {
            stmt.bindLong(19, poolImageId);
        }
 
        Integer uploadWidth = entity.getUploadWidth();
        if (uploadWidth != null) {
            stmt.bindLong(20, uploadWidth);
        }
 
        Integer uploadHeight = entity.getUploadHeight();
        if (uploadHeight != null) {
            stmt.bindLong(21, uploadHeight);
        }
    }

    @Override
    public final void attachEntity(ProjectImage entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset + 0, which lets this read a key from a joined cursor
        // whose entity columns start at some later offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProjectImage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 21 columns starting at offset. A NULL column gives a null
        // field except for xmlId, zIndex and pageId, which are read directly because their columns
        // are NOT NULL.
        ProjectImage entity = new ProjectImage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // origFilePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xmlFilePath
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // backgroundColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calendarFaceImagePath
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
            cursor.getInt(offset + 16), // zIndex
            cursor.getLong(offset + 17), // pageId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // poolImageId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // uploadWidth
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // uploadHeight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectImage entity, int offset) {
        // Fills an existing entity in place from the same column layout as the constructing
        // readEntity; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrigFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setXmlFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackgroundColor(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCalendarFaceImagePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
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
        entity.setPageId(cursor.getLong(offset + 17));
        entity.setPoolImageId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setUploadWidth(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUploadHeight(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }

    @Override
    public final Long updateKeyAfterInsert(ProjectImage entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the new id;
        // an insert returning rowId 42 leaves the entity with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectImage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectImage entity) {
        // An entity whose id is still null counts as having no key; unlike getKey, this does not
        // check for a null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update ProjectImage rows in place.
        return true;
    }
    
}
