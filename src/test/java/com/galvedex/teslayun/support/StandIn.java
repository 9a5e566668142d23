package com.galvedex.teslayun.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.standin.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Test support: the stand-in server for one test, and waiting for the app's request callbacks. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in on the given seed (null: the default one) with a fresh app session. */
    public static StandInServer start(String seed) throws Exception {
        // ButterKnife re-enables clicks by a post to the main looper, which a test ending right
        // after a click drops: the next test's first click would be ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Answers still on their way to an earlier test's screens land before the session is reset.
        settle();
        // Screens of earlier tests are never destroyed: a fresh EventBus keeps them from hearing this one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Nor are they in the app's activity stack, which screens go back through.
        com.galvedex.teslayun.app.AppManager.getAppManager().finishAllActivity();
        // Nor are their pollers stopped: the app's one static timer would go on asking this stand-in.
        com.galvedex.teslayun.util.RxTimerUtil.cancel();
        // SPUtils keeps the first test's preferences for good: a fresh app has none.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        RequestServer.JSESSIONID = "";
        UserDBHelper.getInstance().deleteAllData(new User());
        return StandInServer.start(seed);
    }

    /** Runs the main looper for half a second, so that answers still on their way land. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Makes a page's call to a JavaScript bridge as a page does, on a thread of its own (a failure
     * there shows as no dialog, not as the app's crash), then runs the main looper; returns the
     * dialog shown last.
     */
    public static Dialog fromPage(Runnable call) throws InterruptedException {
        Thread script = new Thread(call);
        script.setUncaughtExceptionHandler((thread, error) -> { });
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the activity starts (for a result or not), waiting for the answer that leads to it. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until no request's "Loading..." dialog shows: the answers of the requests that showed one have landed. */
    public static void loaded() {
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Runs the main looper until the condition holds, as the app's IO threads answer. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
