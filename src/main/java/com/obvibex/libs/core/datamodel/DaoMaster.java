/*
 * Defines the greenDAO schema: its version number and the DAO classes whose tables make up the
 * database. A database is opened through an OpenHelper subclass, which creates every table on a
 * new file; DevOpenHelper also drops and rebuilds them on upgrade. A DaoMaster is then built on
 * the open Database and registers one DaoConfig per DAO class, and DaoSession objects are made
 * from those configs. The same DAO list appears in table creation, table removal and registration,
 * so a DAO added to one list has to be added to all three and to DaoSession.
 */
package com.obvibex.libs.core.datamodel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 26): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both DaoMaster and the open helpers. Android compares it with the version stored in
     * the database file, so a file created at 25 is opened with onUpgrade(db, 25, 26). Raising
     * this number is what starts the upgrade path.
     */
    public static final int SCHEMA_VERSION = 26;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each DAO issues CREATE TABLE IF NOT EXISTS, so on a database that
        // already has some tables only the missing ones are added. With false, any table that
        // already exists makes its statement fail.
        BusinessUnitDao.createTable(db, ifNotExists);
        BusinessUnitProductDao.createTable(db, ifNotExists);
        CalendarConfigDao.createTable(db, ifNotExists);
        CartItemDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        CountryLanguageDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        ImageFormatDao.createTable(db, ifNotExists);
        ImageSourceDao.createTable(db, ifNotExists);
        LanguageDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        PoolImageDao.createTable(db, ifNotExists);
        PrintFormatDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ProductCategoryDao.createTable(db, ifNotExists);
        ProductThemeDao.createTable(db, ifNotExists);
        ProjectDao.createTable(db, ifNotExists);
        ResourceDao.createTable(db, ifNotExists);
        AutoLayoutTemplateDao.createTable(db, ifNotExists);
        ImageTemplateDao.createTable(db, ifNotExists);
        PageTemplateDao.createTable(db, ifNotExists);
        ProjectImageDao.createTable(db, ifNotExists);
        ProjectPageDao.createTable(db, ifNotExists);
        ProjectTextDao.createTable(db, ifNotExists);
        StyleTemplateDao.createTable(db, ifNotExists);
        TextTemplateDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table missing from an older schema is skipped instead of failing.
        // Every row in the dropped tables is lost.
        BusinessUnitDao.dropTable(db, ifExists);
        BusinessUnitProductDao.dropTable(db, ifExists);
        CalendarConfigDao.dropTable(db, ifExists);
        CartItemDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        CountryLanguageDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        ImageFormatDao.dropTable(db, ifExists);
        ImageSourceDao.dropTable(db, ifExists);
        LanguageDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        PoolImageDao.dropTable(db, ifExists);
        PrintFormatDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ProductCategoryDao.dropTable(db, ifExists);
        ProductThemeDao.dropTable(db, ifExists);
        ProjectDao.dropTable(db, ifExists);
        ResourceDao.dropTable(db, ifExists);
        AutoLayoutTemplateDao.dropTable(db, ifExists);
        ImageTemplateDao.dropTable(db, ifExists);
        PageTemplateDao.dropTable(db, ifExists);
        ProjectImageDao.dropTable(db, ifExists);
        ProjectPageDao.dropTable(db, ifExists);
        ProjectTextDao.dropTable(db, ifExists);
        StyleTemplateDao.dropTable(db, ifExists);
        TextTemplateDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and opens the named database for writing, creating or
        // upgrading it first. After an upgrade through DevOpenHelper, the session sees tables that
        // match SCHEMA_VERSION but hold none of the earlier rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database adapter so that both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for the DAO class and stores it in daoConfigMap,
        // which DaoSession reads by class. A DAO left out here makes the matching lookup in
        // DaoSession return null.
        registerDaoClass(BusinessUnitDao.class);
        registerDaoClass(BusinessUnitProductDao.class);
        registerDaoClass(CalendarConfigDao.class);
        registerDaoClass(CartItemDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(CountryLanguageDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(ImageFormatDao.class);
        registerDaoClass(ImageSourceDao.class);
        registerDaoClass(LanguageDao.class);
        registerDaoClass(OrderDao.class);
        registerDaoClass(PoolImageDao.class);
        registerDaoClass(PrintFormatDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ProductCategoryDao.class);
        registerDaoClass(ProductThemeDao.class);
        registerDaoClass(ProjectDao.class);
        registerDaoClass(ResourceDao.class);
        registerDaoClass(AutoLayoutTemplateDao.class);
        registerDaoClass(ImageTemplateDao.class);
        registerDaoClass(PageTemplateDao.class);
        registerDaoClass(ProjectImageDao.class);
        registerDaoClass(ProjectPageDao.class);
        registerDaoClass(ProjectTextDao.class);
        registerDaoClass(StyleTemplateDao.class);
        registerDaoClass(TextTemplateDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key inside the new session, so loading the same row
        // twice through it yields the same object. Separate sessions keep separate caches.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller pick another scope type for the session's DAOs in place of the Session
        // default.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because onCreate runs on a database file that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop comes before create because onCreate uses plain CREATE TABLE, which would fail
            // on any table still present.
            dropAllTables(db, true);
            // Reuses the inherited onCreate so that rebuilt tables follow the same path as a new
            // install.
            onCreate(db);
        }
    }

}
