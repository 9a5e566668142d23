/*
 * Manages schema version 48 for nine tables, one per DAO class. Its static methods create or drop
 * every table in one pass. Its constructor registers each DAO class so that sessions can be opened
 * over the same database and config map. OpenHelper creates all tables when the database is first
 * made. DevOpenHelper answers any version change by dropping and recreating every table, so all
 * stored rows are lost on upgrade.
 */
package com.galvedex.teslayun.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 48): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to DatabaseOpenHelper. If a device's database carries a different
     * version, the helper's onUpgrade runs.
     */
    public static final int SCHEMA_VERSION = 48;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The order in which tables are created does not matter here, since the shown CREATE TABLE
        // statements declare no foreign keys.
        CompanyDao.createTable(db, ifNotExists);
        DeptSearchHistoryDao.createTable(db, ifNotExists);
        LanguageDao.createTable(db, ifNotExists);
        LanguageTypeDao.createTable(db, ifNotExists);
        RealTimeDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        TrafficStatsDao.createTable(db, ifNotExists);
        TreeNodeDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CompanyDao.dropTable(db, ifExists);
        DeptSearchHistoryDao.dropTable(db, ifExists);
        LanguageDao.dropTable(db, ifExists);
        LanguageTypeDao.dropTable(db, ifExists);
        RealTimeDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        TrafficStatsDao.dropTable(db, ifExists);
        TreeNodeDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a writable database through DevOpenHelper and returns a session with the default
     * Session identity scope. Any schema-version change on that database wipes all its data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Drops all tables on upgrade and recreates them.
     */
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
            // ifExists is true so that a table missing from the older schema does not make the
            // drop fail. onCreate then rebuilds every table with the current definitions.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Creates underlying database table using GreenDAO-managed table definitions.
     * @see org.greenrobot.greendao.database.DatabaseOpenHelper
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
            // Passes ifNotExists false, so this runs only on a database with none of these tables.
            // A table that already exists makes it throw.
            DaoMaster.createAllTables(db, false);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase so that the same
        // registration path below is used.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call adds a DaoConfig for that DAO to daoConfigMap. A DAO left out
        // here gets no config in sessions built from this master.
        registerDaoClass(CompanyDao.class);
        registerDaoClass(DeptSearchHistoryDao.class);
        registerDaoClass(LanguageDao.class);
        registerDaoClass(LanguageTypeDao.class);
        registerDaoClass(RealTimeDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(TrafficStatsDao.class);
        registerDaoClass(TreeNodeDao.class);
        registerDaoClass(UserDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means entities loaded again by the same key inside one session come back
        // as the same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
