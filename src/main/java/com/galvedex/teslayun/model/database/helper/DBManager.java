/*
 * Keeps one process-wide greenDAO database in static fields: the open helper, the DaoMaster and a
 * DaoSession, all guarded by the class lock. Callers open it with init, or get it lazily through
 * the no-argument getters, which fall back to the running application found by reflection. close
 * clears every field, so the next getter opens the database again. The session has no identity
 * scope, so every query builds new entity objects.
 */
package com.galvedex.teslayun.model.database.helper;

import android.content.Context;

import com.galvedex.teslayun.model.database.dao.DaoMaster;
import com.galvedex.teslayun.model.database.dao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库管理：持有唯一的 greenDAO 打开助手、DaoMaster 和 DaoSession。
 * <p>
 * MyApplication calls {@link #init(Context)}; without it the first use opens the database from the
 * current application, found through ActivityThread. Calling init with another application (a new
 * process, or a new test) closes the old database and opens the one of that application.
 */
public class DBManager {

    public static final String DB_NAME = "teslayun.db";

    /**
     * The application whose database is open. init compares it by identity to tell a repeated call
     * apart from a switch to another application.
     */
    private static Context appContext;
    private static DaoMaster.DevOpenHelper openHelper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private DBManager() {
    }

    /**
     * Opens the database of the context's application; does nothing if it is already open.
     */
    public static synchronized void init(Context context) {
        // Using the application context makes an activity and its application count as the same
        // owner, so calling init from any screen does not reopen the database.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext && openHelper != null) {
            return;
        }
        // The old helper is closed before it is replaced, which releases its connection when the
        // owner changes.
        if (openHelper != null) {
            openHelper.close();
        }
        appContext = app;
        openHelper = new DaoMaster.DevOpenHelper(app, DB_NAME);
        // getWritableDb opens the database on the calling thread, creating or upgrading it when
        // needed.
        daoMaster = new DaoMaster(openHelper.getWritableDb());
        // No identity scope: every query returns fresh objects, so rows replaced by raw SQL deletes
        // and re-inserts are never answered from a stale cache, and changing a queried object
        // (RealTime.setMaxRange for drawing) does not leak into later queries.
        daoSession = daoMaster.newSession(IdentityScopeType.None);
    }

    private static synchronized void ensureInit() {
        if (openHelper == null) {
            // Reflection on ActivityThread.currentApplication. Any failure, such as a missing
            // class outside Android, yields null and so leads to the exception below.
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("DBManager.init(Context) has not been called");
            }
            init(app);
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized DaoMaster getDaoMaster(Context context) {
        // This is cheap when the context belongs to the already open application, because init
        // returns at its first check.
        init(context);
        return daoMaster;
    }

    public static synchronized DaoMaster getDaoMaster() {
        ensureInit();
        return daoMaster;
    }

    /** The one session, used for both reading and writing. */
    public static synchronized DaoSession getDaoSession() {
        ensureInit();
        return daoSession;
    }

    public static synchronized DaoMaster.DevOpenHelper getOpenHelper() {
        ensureInit();
        return openHelper;
    }

    /** Closes the database; the next use opens it again. */
    public static synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        daoMaster = null;
        daoSession = null;
        appContext = null;
    }
}
