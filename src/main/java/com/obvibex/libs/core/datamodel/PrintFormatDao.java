/*
 * Maps PrintFormat entities to and from rows of the PRINT_FORMAT SQLite table for greenDAO and
 * lists the print formats of a business unit. bindValues writes the fields into a prepared
 * statement in column order, and readEntity reads the same columns back from a cursor starting at
 * a given offset. createTable, Properties, bindValues and readEntity must all keep the same column
 * order. Every column except the key is NOT NULL and every field except id is primitive, so only
 * the id can be unbound.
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
 * DAO for table "PRINT_FORMAT".
*/
public class PrintFormatDao extends AbstractDao<PrintFormat, Long> {

    public static final String TABLENAME = "PRINT_FORMAT";

    /**
     * Properties of entity PrintFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by readEntity (offset + n) and bindValues
         * (index n + 1).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BusinessUnitId = new Property(1, long.class, "businessUnitId", false, "BUSINESS_UNIT_ID");
        public final static Property IfoProductId = new Property(2, int.class, "ifoProductId", false, "IFO_PRODUCT_ID");
        public final static Property MinWidth = new Property(3, float.class, "minWidth", false, "MIN_WIDTH");
        public final static Property MaxWidth = new Property(4, float.class, "maxWidth", false, "MAX_WIDTH");
        public final static Property MaxWidthMarketing = new Property(5, float.class, "maxWidthMarketing", false, "MAX_WIDTH_MARKETING");
        public final static Property Height = new Property(6, float.class, "height", false, "HEIGHT");
        public final static Property QualityGood = new Property(7, int.class, "qualityGood", false, "QUALITY_GOOD");
        public final static Property QualityMedium = new Property(8, int.class, "qualityMedium", false, "QUALITY_MEDIUM");
        public final static Property MaxPixelCount = new Property(9, int.class, "maxPixelCount", false, "MAX_PIXEL_COUNT");
        public final static Property PaperType = new Property(10, long.class, "paperType", false, "PAPER_TYPE");
    }

    /**
     * Kept so attachEntity can pass the session on, which PrintFormat.getBusinessUnit needs; it
     * stays null when the single-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Null until _queryBusinessUnit_PrintFormats first runs, then reused for every call.
     */
    private Query<PrintFormat> businessUnit_PrintFormatsQuery;

    public PrintFormatDao(DaoConfig config) {
        super(config);
    }
    
    public PrintFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PRINT_FORMAT"
        // (...), so an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_FORMAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_UNIT_ID\" INTEGER NOT NULL ," + // 1: businessUnitId
                "\"IFO_PRODUCT_ID\" INTEGER NOT NULL ," + // 2: ifoProductId
                "\"MIN_WIDTH\" REAL NOT NULL ," + // 3: minWidth
                "\"MAX_WIDTH\" REAL NOT NULL ," + // 4: maxWidth
                "\"MAX_WIDTH_MARKETING\" REAL NOT NULL ," + // 5: maxWidthMarketing
                "\"HEIGHT\" REAL NOT NULL ," + // 6: height
                "\"QUALITY_GOOD\" INTEGER NOT NULL ," + // 7: qualityGood
                "\"QUALITY_MEDIUM\" INTEGER NOT NULL ," + // 8: qualityMedium
                "\"MAX_PIXEL_COUNT\" INTEGER NOT NULL ," + // 9: maxPixelCount
                "\"PAPER_TYPE\" INTEGER NOT NULL );"); // 10: paperType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_FORMAT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PrintFormat entity) {
        // Clears the bindings left from the previous entity, because the same statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, index 1 stays unbound and SQLite assigns the next AUTOINCREMENT key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBusinessUnitId());
        stmt.bindLong(3, entity.getIfoProductId());
        stmt.bindDouble(4, entity.getMinWidth());
        stmt.bindDouble(5, entity.getMaxWidth());
        stmt.bindDouble(6, entity.getMaxWidthMarketing());
        stmt.bindDouble(7, entity.getHeight());
        stmt.bindLong(8, entity.getQualityGood());
        stmt.bindLong(9, entity.getQualityMedium());
        stmt.bindLong(10, entity.getMaxPixelCount());
        // paperType is stored as the long from PrintFormat.PaperType.value(), for example 1 for
        // Matt.
        stmt.bindLong(11, entity.getPaperType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PrintFormat entity) {
        // Same bindings as the DatabaseStatement version above, for a raw Android statement; both
        // must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBusinessUnitId());
        stmt.bindLong(3, entity.getIfoProductId());
        stmt.bindDouble(4, entity.getMinWidth());
        stmt.bindDouble(5, entity.getMaxWidth());
        stmt.bindDouble(6, entity.getMaxWidthMarketing());
        stmt.bindDouble(7, entity.getHeight());
        stmt.bindLong(8, entity.getQualityGood());
        stmt.bindLong(9, entity.getQualityMedium());
        stmt.bindLong(10, entity.getMaxPixelCount());
        stmt.bindLong(11, entity.getPaperType());
    }

    @Override
    public final void attachEntity(PrintFormat entity) {
        super.attachEntity(entity);
        // Without this, a loaded PrintFormat has no session and getBusinessUnit throws
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is not 0 in
        // joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintFormat readEntity(Cursor cursor, int offset) {
        // Only the id is checked with isNull; the other columns are NOT NULL, so they are read
        // directly.
        PrintFormat entity = new PrintFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // businessUnitId
            cursor.getInt(offset + 2), // ifoProductId
            cursor.getFloat(offset + 3), // minWidth
            cursor.getFloat(offset + 4), // maxWidth
            cursor.getFloat(offset + 5), // maxWidthMarketing
            cursor.getFloat(offset + 6), // height
            cursor.getInt(offset + 7), // qualityGood
            cursor.getInt(offset + 8), // qualityMedium
            cursor.getInt(offset + 9), // maxPixelCount
            cursor.getLong(offset + 10) // paperType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrintFormat entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessUnitId(cursor.getLong(offset + 1));
        entity.setIfoProductId(cursor.getInt(offset + 2));
        entity.setMinWidth(cursor.getFloat(offset + 3));
        entity.setMaxWidth(cursor.getFloat(offset + 4));
        entity.setMaxWidthMarketing(cursor.getFloat(offset + 5));
        entity.setHeight(cursor.getFloat(offset + 6));
        entity.setQualityGood(cursor.getInt(offset + 7));
        entity.setQualityMedium(cursor.getInt(offset + 8));
        entity.setMaxPixelCount(cursor.getInt(offset + 9));
        entity.setPaperType(cursor.getLong(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PrintFormat entity, long rowId) {
        // The rowid SQLite returns after an insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintFormat entity) {
        // A null entity yields a null key; hasKey below dereferences its argument without checking
        // it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintFormat entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "printFormats" to-many relationship of BusinessUnit. */
    public List<PrintFormat> _queryBusinessUnit_PrintFormats(Long businessUnitId) {
        // Only the one-time build is locked; after that the cached query is shared by all threads.
        synchronized (this) {
            if (businessUnit_PrintFormatsQuery == null) {
                QueryBuilder<PrintFormat> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter fills on each call.
                queryBuilder.where(Properties.BusinessUnitId.eq(null));
                businessUnit_PrintFormatsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so parameters set by two threads at
        // once do not mix. For example, businessUnitId 7 lists the rows with BUSINESS_UNIT_ID = 7.
        Query<PrintFormat> query = businessUnit_PrintFormatsQuery.forCurrentThread();
        query.setParameter(0, businessUnitId);
        return query.list();
    }
}
