// Stand-in for MIIT MSA OAID SDK's com.bun.miitmdid.content.ContextKeeper (MIIT mdid is not served): hands out the
// application context (set by init, else the running Application).
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context context;

    private ContextKeeper() {}

    public static void init(Context c) { context = c == null ? null : c.getApplicationContext(); }

    public static Context getApplicationContext() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
