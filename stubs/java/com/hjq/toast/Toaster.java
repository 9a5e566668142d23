// Stand-in for Toaster (com.hjq.toast.Toaster, not served): shows a plain android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application app;
    private static Toast last;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {}

    public static void init(Application application) { app = application; }

    public static boolean isInit() { return app != null; }

    public static void show(Object text) { post(text, -1, 0); }
    public static void show(CharSequence text) { post(text, -1, 0); }
    public static void show(int id) { post(id, -1, 0); }
    public static void showShort(Object text) { post(text, Toast.LENGTH_SHORT, 0); }
    public static void showShort(CharSequence text) { post(text, Toast.LENGTH_SHORT, 0); }
    public static void showShort(int id) { post(id, Toast.LENGTH_SHORT, 0); }
    public static void showLong(Object text) { post(text, Toast.LENGTH_LONG, 0); }
    public static void showLong(CharSequence text) { post(text, Toast.LENGTH_LONG, 0); }
    public static void showLong(int id) { post(id, Toast.LENGTH_LONG, 0); }
    public static void delayedShow(Object text, long delayMillis) { post(text, -1, delayMillis); }
    public static void delayedShow(int id, long delayMillis) { post(id, -1, delayMillis); }

    public static void cancel() { MAIN.post(() -> { if (last != null) last.cancel(); last = null; }); }

    private static void post(Object text, int duration, long delay) {
        Runnable r = () -> showNow(text, duration);
        if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.postDelayed(r, Math.max(0, delay));
    }

    private static void showNow(Object text, int duration) {
        Context ctx = context();
        if (ctx == null) return;
        CharSequence s;
        if (text instanceof Integer) {
            try { s = ctx.getResources().getText((Integer) text); }
            catch (Resources.NotFoundException e) { s = String.valueOf(text); }
        } else {
            s = text == null ? "null" : (text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
        }
        if (s.length() == 0) return;
        if (duration < 0) duration = s.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (last != null) last.cancel();
        last = Toast.makeText(ctx, s, duration);
        last.show();
    }

    private static Context context() {
        // Without init, the running application is looked up by reflection so toasts still show;
        // the library throws until init is called.
        if (app != null) return app;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
