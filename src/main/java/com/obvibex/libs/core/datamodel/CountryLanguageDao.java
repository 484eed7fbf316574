/*
 * Maps CountryLanguage objects to COUNTRY_LANGUAGE rows for greenDAO's AbstractDao. Both link
 * columns may be NULL, so bindValues binds countryId and languageId only when set and the read
 * methods test isNull first. Properties ordinals, the CREATE TABLE order, bind indexes (ordinal +
 * 1) and cursor offsets must stay in step. attachEntity gives loaded links the session getLanguage
 * needs. _queryCountry_CountryLanguages, called by Country.getCountryLanguages, lists one
 * country's links through a lazily built query shared across threads.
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
 * DAO for table "COUNTRY_LANGUAGE".
*/
public class CountryLanguageDao extends AbstractDao<CountryLanguage, Long> {

    public static final String TABLENAME = "COUNTRY_LANGUAGE";

    /**
     * Properties of entity CountryLanguage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset and, plus one, the bind index of the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CountryId = new Property(1, Long.class, "countryId", false, "COUNTRY_ID");
        public final static Property LanguageId = new Property(2, Long.class, "languageId", false, "LANGUAGE_ID");
    }

    /**
     * Null when the one-argument constructor was used, in which case attached entities cannot
     * resolve getLanguage.
     */
    private DaoSession daoSession;

    /**
     * Built once in _queryCountry_CountryLanguages and reused for every country.
     */
    private Query<CountryLanguage> country_CountryLanguagesQuery;

    public CountryLanguageDao(DaoConfig config) {
        super(config);
    }
    
    public CountryLanguageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint; the two link columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_LANGUAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTRY_ID\" INTEGER," + // 1: countryId
                "\"LANGUAGE_ID\" INTEGER);"); // 2: languageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_LANGUAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CountryLanguage entity) {
        // Needed because null fields are skipped; a languageId bound for the previous row would
        // otherwise be written again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(2, countryId);
        }
 
        Long languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(3, languageId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CountryLanguage entity) {
        // Must stay identical to the DatabaseStatement variant above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(2, countryId);
        }
 
        Long languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(3, languageId);
        }
    }

    @Override
    public final void attachEntity(CountryLanguage entity) {
        super.attachEntity(entity);
        // Sets the session after the superclass attach, so getLanguage can load through it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CountryLanguage readEntity(Cursor cursor, int offset) {
        // Each isNull test keeps SQL NULL as null in the Long fields.
        CountryLanguage entity = new CountryLanguage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // countryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // languageId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CountryLanguage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLanguageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CountryLanguage entity, long rowId) {
        // Writes the id SQLite assigned back, so the entity can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CountryLanguage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CountryLanguage entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "countryLanguages" to-many relationship of Country. */
    public List<CountryLanguage> _queryCountry_CountryLanguages(Long countryId) {
        // Locking on the DAO lets only one thread build the shared query.
        synchronized (this) {
            if (country_CountryLanguagesQuery == null) {
                QueryBuilder<CountryLanguage> queryBuilder = queryBuilder();
                // eq(null) is a placeholder that becomes parameter 0 and is replaced on each call.
                queryBuilder.where(Properties.CountryId.eq(null));
                country_CountryLanguagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so the parameter set next is not seen
        // by other threads.
        Query<CountryLanguage> query = country_CountryLanguagesQuery.forCurrentThread();
        query.setParameter(0, countryId);
        return query.list();
    }
}
