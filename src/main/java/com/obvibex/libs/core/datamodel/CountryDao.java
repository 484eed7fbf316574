/*
 * Maps Country objects to COUNTRY rows for greenDAO's AbstractDao, which calls these overrides on
 * insert, load, refresh and update. Every column but _id may be NULL. bindValues therefore binds
 * each field only when it is non-null, and the read methods test isNull before each getter,
 * turning NULL into a Java null. Properties ordinals, the CREATE TABLE order, bind indexes
 * (ordinal + 1) and cursor offsets (offset + ordinal) must stay in step. attachEntity gives loaded
 * countries the DaoSession their relation getters need, and _queryBusinessUnit_Countries lists one
 * business unit's countries through a lazily built query shared across threads.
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
 * DAO for table "COUNTRY".
*/
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal doubles as the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BusinessUnitId = new Property(1, Long.class, "businessUnitId", false, "BUSINESS_UNIT_ID");
        public final static Property FlagId = new Property(2, Long.class, "flagId", false, "FLAG_ID");
        public final static Property NameId = new Property(3, Long.class, "nameId", false, "NAME_ID");
        /**
         * Ordinal 4 puts this column at bind index 5 and at cursor offset + 4.
         */
        public final static Property IsoAlpha2Code = new Property(4, String.class, "isoAlpha2Code", false, "ISO_ALPHA2_CODE");
        public final static Property ClientId = new Property(5, String.class, "clientId", false, "CLIENT_ID");
        public final static Property ServerUrl = new Property(6, String.class, "serverUrl", false, "SERVER_URL");
        public final static Property ServiceMail = new Property(7, String.class, "serviceMail", false, "SERVICE_MAIL");
        public final static Property AdjustToken = new Property(8, String.class, "adjustToken", false, "ADJUST_TOKEN");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity passes null and the
     * entities' relation getters throw.
     */
    private DaoSession daoSession;

    /**
     * Built on first use in _queryBusinessUnit_Countries and reused afterwards.
     */
    private Query<Country> businessUnit_CountriesQuery;

    public CountryDao(DaoConfig config) {
        super(config);
    }
    
    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id has NOT NULL, which is why every field is optional when binding
        // and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_UNIT_ID\" INTEGER," + // 1: businessUnitId
                "\"FLAG_ID\" INTEGER," + // 2: flagId
                "\"NAME_ID\" INTEGER," + // 3: nameId
                "\"ISO_ALPHA2_CODE\" TEXT," + // 4: isoAlpha2Code
                "\"CLIENT_ID\" TEXT," + // 5: clientId
                "\"SERVER_URL\" TEXT," + // 6: serverUrl
                "\"SERVICE_MAIL\" TEXT," + // 7: serviceMail
                "\"ADJUST_TOKEN\" TEXT);"); // 8: adjustToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Country entity) {
        // Clearing is needed because null fields are skipped. Without it, a parameter bound for
        // the previous country, such as its serverUrl, would stay on the statement and be written
        // for this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Skipping the bind leaves the parameter NULL, which is how a null foreign key is stored.
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(2, businessUnitId);
        }
 
        Long flagId = entity.getFlagId();
        if (flagId != null) {
            stmt.bindLong(3, flagId);
        }
 
        Long nameId = entity.getNameId();
        if (nameId != null) {
            stmt.bindLong(4, nameId);
        }
 
        String isoAlpha2Code = entity.getIsoAlpha2Code();
        if (isoAlpha2Code != null) {
            stmt.bindString(5, isoAlpha2Code);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(6, clientId);
        }
 
        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(7, serverUrl);
        }
 
        String serviceMail = entity.getServiceMail();
        if (serviceMail != null) {
            stmt.bindString(8, serviceMail);
        }
 
        String adjustToken = entity.getAdjustToken();
        if (adjustToken != null) {
            // Index 9 is the last parameter; the nine binds must cover exactly the nine columns.
            stmt.bindString(9, adjustToken);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Country entity) {
        // Mirrors the DatabaseStatement variant line for line; a change to one must be made to the
        // other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(2, businessUnitId);
        }
 
        Long flagId = entity.getFlagId();
        if (flagId != null) {
            stmt.bindLong(3, flagId);
        }
 
        Long nameId = entity.getNameId();
        if (nameId != null) {
            stmt.bindLong(4, nameId);
        }
 
        String isoAlpha2Code = entity.getIsoAlpha2Code();
        if (isoAlpha2Code != null) {
            stmt.bindString(5, isoAlpha2Code);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(6, clientId);
        }
 
        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(7, serverUrl);
        }
 
        String serviceMail = entity.getServiceMail();
        if (serviceMail != null) {
            stmt.bindString(8, serviceMail);
        }
 
        String adjustToken = entity.getAdjustToken();
        if (adjustToken != null) {
            stmt.bindString(9, adjustToken);
        }
    }

    @Override
    public final void attachEntity(Country entity) {
        super.attachEntity(entity);
        // Gives each entity the session after the superclass has attached it, so getBusinessUnit,
        // getFlag, getName and getCountryLanguages can load through it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, and each isNull test keeps SQL NULL as null
        // instead of depending on what getLong or getString return for it.
        Country entity = new Country( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // businessUnitId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // flagId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // nameId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isoAlpha2Code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serverUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serviceMail
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // adjustToken
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Refreshes an existing instance in place, column by column in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessUnitId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFlagId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNameId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIsoAlpha2Code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setServiceMail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdjustToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Country entity, long rowId) {
        // Stores the row id SQLite assigned, so later update and delete calls reach the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Country entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Country entity) {
        // Dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "countries" to-many relationship of BusinessUnit. */
    public List<Country> _queryBusinessUnit_Countries(Long businessUnitId) {
        // The lock lets only one thread build the shared query.
        synchronized (this) {
            if (businessUnit_CountriesQuery == null) {
                QueryBuilder<Country> queryBuilder = queryBuilder();
                // eq(null) is a placeholder that becomes parameter 0 and is set on each call.
                queryBuilder.where(Properties.BusinessUnitId.eq(null));
                businessUnit_CountriesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so setParameter here cannot race with another thread's
        // call.
        Query<Country> query = businessUnit_CountriesQuery.forCurrentThread();
        query.setParameter(0, businessUnitId);
        return query.list();
    }
}
