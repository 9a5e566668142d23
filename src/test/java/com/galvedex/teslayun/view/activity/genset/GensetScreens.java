/*
 * Helpers for Robolectric tests of a genset's screens. startLoggedIn starts a StandInServer and
 * logs the demo user in. It then writes that user, with the chosen langName, into the local user
 * table and replaces that language's rows in the language table with the seed's texts, so screens
 * read their labels in that language. data, item and genset read the server's JSON store directly,
 * so a test can build the GensetVO a list screen would pass on and can later check what the server
 * kept. The view helpers walk the view hierarchy, and tap and dialogWith run or await the main
 * looper so clicks and dialogs settle before the next assertion.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvedex.teslayun.model.database.bean.Language;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test support for one genset's home and its functions: the demo user logged in, its texts loaded. */
final class GensetScreens {

    private GensetScreens() {
    }

    /** A fresh stand-in on the default seed, its demo user logged in with the given language. */
    static StandInServer startLoggedIn(String langName) throws Exception {
        StandInServer server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        // The stored user is deep-copied before langName is set, so the server's own store stays
        // as seeded and only the local copy carries the language.
        JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("langName", langName);
        UserDBHelper.getInstance().updateData(new Gson().fromJson(user, User.class));
        List<Language> texts = new ArrayList<>();
        for (JsonElement text : data(server).getAsJsonArray("languages")) {
            if (langName.equals(text.getAsJsonObject().get("langName").getAsString())) {
                texts.add(new Gson().fromJson(text, Language.class));
            }
        }
        // Old rows of that language are deleted before the seed's rows are inserted, so afterwards
        // the table holds only the seed's texts for it.
        LanguageDBHelper.getInstance().deleteLanguageByLangName(langName);
        LanguageDBHelper.getInstance().insertData(texts);
        return server;
    }

    static JsonObject data(StandInServer server) {
        return server.store().getAsJsonObject("data");
    }

    /** An item of a store collection by its id. */
    static JsonObject item(StandInServer server, String collection, long id) {
        // Each element needs a numeric "id"; if one lacks it, get returns null and getAsLong
        // throws.
        for (JsonElement e : data(server).getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        // Returns null when no item has the id, and genset hands that on to Gson.
        return null;
    }

    /** A genset as the genset list hands it on. */
    static GensetVO genset(StandInServer server, long id) {
        return new Gson().fromJson(item(server, "gensets", id), GensetVO.class);
    }

    /** The last showing dialog that holds the given view, visible. */
    static Dialog dialogWith(int viewId) {
        // The one-slot array lets the lambda record the dialog it matched, since a lambda cannot
        // assign a local variable.
        Dialog[] found = new Dialog[1];
        // Of all dialogs shown so far, this keeps those still showing whose viewId view is
        // visible, and reduce keeps the last one in the shown list; the await repeats the search
        // until one exists.
        StandIn.await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(viewId) != null
                        && d.findViewById(viewId).getVisibility() == View.VISIBLE).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps a day of the current month (yyyy-MM-dd) on the calendar view inside root. */
    static void tapDay(View root, String day) {
        View cell = day(root, day);
        // A missing day fails the test with the day named, instead of a NullPointerException on
        // the click.
        if (cell == null) throw new AssertionError("no day " + day);
        cell.performClick();
    }

    /** Whether the calendar inside root shows the day (yyyy-MM-dd) as one to pick: not greyed (or selected). */
    static boolean pickable(View root, String day) {
        View cell = day(root, day);
        // Any text colour other than the grey 0xFFCCCCCC counts, so a selected day drawn in
        // another colour is pickable too; a day with no cell is not.
        return cell != null && ((TextView) cell).getCurrentTextColor() != 0xFFCCCCCC;
    }

    /** The cell of a day of the current month (yyyy-MM-dd) on the calendar view inside root. */
    private static View day(View root, String day) {
        // Inside a CalendarView, the touchable cells are searched for one tagged with a Calendar
        // of the current month whose date formats to the same string; for example month 3 and day
        // 7 give "-03-07" after the year. Days from neighbouring months shown in the grid are
        // skipped.
        if (root instanceof CalendarView) {
            for (View cell : ((CalendarView) root).getTouchables()) {
                Object tag = cell.getTag();
                if (tag instanceof Calendar && ((Calendar) tag).isCurrentMonth() && day.equals(String.format("%d-%02d-%02d",
                        ((Calendar) tag).getYear(), ((Calendar) tag).getMonth(), ((Calendar) tag).getDay()))) {
                    return cell;
                }
            }
            return null;
        }
        // Any other ViewGroup is searched depth-first through its children, and the first match is
        // returned.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View cell = day(((android.view.ViewGroup) root).getChildAt(i), day);
                if (cell != null) return cell;
            }
        }
        return null;
    }

    /** Day n of the current month, yyyy-MM-dd. */
    static String thisMonth(int n) {
        // withDayOfMonth throws for a day the current month lacks, such as 31 in a 30-day month;
        // LocalDate.toString gives yyyy-MM-dd, the same form day() builds.
        return java.time.LocalDate.now().withDayOfMonth(n).toString();
    }

    /** Whether a list under root still turns its spinner, waiting for the answer to its last request. */
    static boolean spinning(View root) {
        // Returns true as soon as any SwipeRefreshLayout in the tree reports refreshing; the
        // search is depth-first and stops at the first one found.
        if (root instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout
                && ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root).isRefreshing()) return true;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (spinning(((android.view.ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** A field the screen keeps an answer in, where nothing on screen shows it. */
    static Object field(Object screen, String name) {
        try {
            // getDeclaredField sees only fields declared on the screen's own class, not inherited
            // ones; a missing name fails the test through AssertionError.
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: ButterKnife takes the next one only after the main looper has run. */
    static void tap(View view) {
        view.performClick();
        // Running the main looper's queued work after the click lets the posted follow-up run
        // before the next tap or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
