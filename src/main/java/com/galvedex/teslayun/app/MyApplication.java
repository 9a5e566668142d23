/*
 * Runs once per process at start-up. It keeps the application context in a static field for code
 * that has no Context, then initialises the utility library, the toast library, the database and
 * the crash handler, in that order.
 */
package com.galvedex.teslayun.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.galvedex.teslayun.model.database.helper.DBManager;
import com.galvedex.teslayun.util.CrashHandler;
import com.hjq.toast.Toaster;

/**
 * The app's Application: initialises what every screen needs (AndroidUtilCode, toasts, the greenDAO database and
 * the crash log handler). Push, statistics, map, share and mini-program SDKs are not started here.
 */
public class MyApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() { return appContext; }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisers run, so getAppContext already returns it while they execute.
        appContext = getApplicationContext();
        Utils.init(this);
        Toaster.init(this);
        DBManager.init(this);
        CrashHandler.getInstance().init(this);
    }
}
