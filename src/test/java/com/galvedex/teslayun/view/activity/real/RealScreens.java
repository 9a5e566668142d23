/*
 * Helpers shared by the real-time screen tests drive Robolectric activities against a
 * StandInServer. startLoggedIn prepares the server and session, and genset and value read the
 * server's JSON store. The view helpers find and tap widgets, dialogs, popups and started intents.
 * Each lookup that depends on asynchronous work goes through StandIn.await, with a condition that
 * also stores the found object in a one-element array, because a lambda cannot assign a local.
 * stop belongs at the end of every test so the main looper drains and the server shuts down before
 * the next one.
 */
package com.galvedex.teslayun.view.activity.real;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support for the real-time screens: the demo manager logged in as the start does, and seed units. */
public final class RealScreens {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private RealScreens() {
    }

    /** A fresh stand-in (default seed) with demo@teslayun.test logged in through the login screen and its texts loaded. */
    public static StandInServer startLoggedIn() throws Exception {
        StandInServer server = StandIn.start(null);
        // Login comes after the server start, because the session needs a running server to
        // answer.
        ManagerSession.login("demo@teslayun.test");
        // A non-empty "unitrealtimeinfo" text shows the language content has loaded; tests that
        // compare against LanguageUtil texts depend on this wait.
        StandIn.await(() -> !LanguageUtil.getLanguageContent("unitrealtimeinfo").isEmpty());
        return server;
    }

    /** A unit of the store as the genset list hands it on. */
    public static GensetVO genset(StandInServer server, long id) {
        // Scans data.gensets linearly and converts the first entry with a matching id into a
        // GensetVO, ready to put in an intent.
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("gensets")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return new Gson().fromJson(e, GensetVO.class);
        }
        // An unknown id fails at once instead of returning null, so a wrong id shows at the setup
        // line rather than later as a null extra.
        throw new IllegalArgumentException("no unit " + id);
    }

    /** The live value the stand-in keeps for one code of a cat. */
    static String value(StandInServer server, String hostId, long id) {
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("realTime")) {
            if (hostId.equals(e.getAsJsonObject().get("hostId").getAsString()) && e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject().get("dataValue").getAsString();
            }
        }
        return null;
    }

    /** The latest showing dialog that shows a view with this id (every app dialog holds all its buttons, the unused ones gone). */
    static Dialog dialogWith(int id) {
        // reduce((a, b) -> b) keeps the last qualifying dialog in the shown list, which is the
        // most recently shown one that is still open.
        Dialog[] found = new Dialog[1];
        StandIn.await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null && d.findViewById(id).getVisibility() == View.VISIBLE)
                .reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    /** Taps the first visible view showing this text (or its nearest clickable parent), as a user would; waits for it. */
    static void tap(View root, String text) {
        View[] found = new View[1];
        StandIn.await(() -> (found[0] = find(root, text)) != null);
        View view = found[0];
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first match in child order; a view that is
     * not VISIBLE prunes its whole subtree, and the text must match exactly, character by
     * character.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Confirms the latest app dialog. */
    static void confirm() {
        // Waits for the latest dialog whose positive button is visible, then clicks that button.
        dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
    }

    /** A view of the popup window shown last. */
    static View popup(int id) {
        View[] found = new View[1];
        // Re-reads the application's latest popup on every poll, so a popup shown after the call
        // began is still found; the wait ends only when it holds the id.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id)) != null);
        return found[0];
    }

    /** Ends a test: lets the last click's re-enabling run (ButterKnife ignores clicks until it has), stops the stand-in. */
    public static void stop(StandInServer server) {
        // Drains the queued main-looper tasks; a null server is tolerated because tearDown runs
        // even when a test failed before starting one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (server != null) server.stop();
    }

    /** The next screen of this class the activity starts (other starts are passed over); waits for it. */
    static Intent started(android.app.Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // getNextStartedActivity removes each intent from the shadow's queue, so intents for
            // other screens are consumed and dropped here; a later call will not see them.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                // An intent without a component is skipped.
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The parameter chooser the activity opened (its toolbar "+"): ticks the names of one category, confirms, and hands the result back. */
    static void chooseParameters(android.app.Activity from, String category, String... names) {
        Intent intent = started(from, RealTimeAlarmChoiceParmActivity.class);
        RealTimeAlarmChoiceParmActivity chooser = Robolectric.buildActivity(RealTimeAlarmChoiceParmActivity.class, intent).setup().get();
        // The category is tapped first so its parameter names show, then each name in the order
        // given.
        tap(chooser.getWindow().getDecorView(), category);
        for (String name : names) tap(chooser.getWindow().getDecorView(), name);
        // rightTV is the chooser's confirm; the result it sets is then delivered to the caller
        // through receiveResult, as if the chooser had finished.
        chooser.findViewById(R.id.rightTV).performClick();
        shadowOf(from).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
