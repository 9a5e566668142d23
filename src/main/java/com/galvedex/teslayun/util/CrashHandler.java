/*
 * Installs itself as the process's default uncaught exception handler. init stores the application
 * context and remembers the handler it replaces. uncaughtException writes a report through
 * saveCrashInfo, then passes the crash on to that earlier handler, or ends the process if there
 * was none.
 */
package com.galvedex.teslayun.util;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写到 getCrashPath() 下的 crash-时间.log（MainActivity 启动时上传），再交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    /**
     * The handler that was installed before init; null when none was set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public static String getCrashPath() {
        return FileUtil.getBasePath() + "/crash";
    }

    /**
     * 在 Application.onCreate 中调用一次；重复调用不会把自己链到自己后面。
     */
    public void init(Context context) {
        // Application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while writing the report is caught and logged, so the crash still reaches
        // the earlier handler or the kill below.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable t) {
            Logs.e(TAG, "saveCrashInfo failed: " + t);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // There is no earlier handler to delegate to, so the process is ended here.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 写一个崩溃日志，返回该文件。
     */
    public File saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        Date now = new Date();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        // context is non-null only after init, and only then are the version lines written.
        if (context != null) {
            pw.println("versionName=" + AppUtils.getAppVersionName());
            pw.println("versionCode=" + AppUtils.getAppVersionCode());
        }
        pw.println("brand=" + Build.BRAND + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
        pw.println("thread=" + (thread == null ? "" : thread.getName()));
        pw.println();
        ex.printStackTrace(pw);
        pw.flush();
        // Millisecond precision keeps two reports written in the same second from sharing a file
        // name.
        File file = new File(getCrashPath(), "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
        FileUtil.createParent(file);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(sw.toString());
        }
        Logs.e(TAG, sw.toString());
        return file;
    }
}
