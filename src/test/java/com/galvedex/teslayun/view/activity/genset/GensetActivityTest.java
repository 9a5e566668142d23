/*
 * Tests the genset list screen against a StandInServer whose store holds gensets in company 1.
 * open logs the demo account in and starts the screen with one extra: genset_status selects the
 * tab shown first, while an extra keyed by GensetActivity's class name opens the followed gensets.
 * Each tab is a fragment with its own list and refresh spinner. tabsAnswered counts a tab as done
 * only when its view exists and its spinner has stopped, and the tests wait on it before counting
 * requests. The enterprise picker is a dialog, and shownRow finds its rows by text. Tab titles are
 * the status name, a newline and the count in brackets.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.SearchAllActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The genset list: four status tabs with counts, sorting, the enterprise filter and the followed gensets. */
@RunWith(RobolectricTestRunner.class)
public class GensetActivityTest {

    private StandInServer server;

    /**
     * Each test assigns server first, and this method always stops it.
     */
    @After
    public void tearDown() {
        // Runs the queued main-thread work so that no callback reaches the server after it stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens the list as its callers do, for the account logged in (whose languages the screens show). */
    private static GensetActivity open(String extra, String value) {
        ManagerSession.login("demo@teslayun.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GensetActivity.class).putExtra(extra, value);
        return Robolectric.buildActivity(GensetActivity.class, intent).setup().get();
    }

    /** The shown tab's list. */
    private static RecyclerView list(GensetActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Relies on the adapter's getItem returning the fragment already attached, because only
        // that fragment has a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nameTV);
            // Children without a nameTV are skipped, so only the row names are collected.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Every tab has shown the answer to its last list request: a tab's spinner turns until then. */
    static boolean tabsAnswered(GensetActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            // A tab whose view has not been created yet counts as not answered.
            if (tab == null || ((SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout)).isRefreshing()) return false;
        }
        return true;
    }

    private static String tab(GensetActivity activity, int i) {
        return ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(i).getText().toString();
    }

    private static Intent next() {
        // Takes the next started intent off Robolectric's queue, and returns null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theMarqueesStatusPicksItsTabARowOpensItsGensetAndItsAlarmCountTheAlarms() throws Exception {
        server = StandIn.start(null);
        GensetActivity activity = open("genset_status", "2");
        // Status "2" opens tab index 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = list(activity);
        // The wait also covers the alarm tab's count, because each tab's title is filled in only
        // when its own reply arrives.
        StandIn.await(() -> names(list).equals(List.of("Genset South")) && tab(activity, 0).equals("Alarm\n(1)"));
        assertEquals("Running\n(1)", tab(activity, 1));
        assertEquals("Stopped\n(1)", tab(activity, 2));
        assertEquals("Offline\n(1)", tab(activity, 3));
        assertTrue(server.received("v5/app/userindex/unitList").stream().anyMatch(r -> "3".equals(r.param("unitStatus"))));

        list.getChildAt(0).performClick();
        Intent detail = next();
        assertEquals(GensetDetailHomeActivity.class.getName(), detail.getComponent().getClassName());
        // A row tap opens the detail screen for unit 102, Genset South.
        assertEquals(Long.valueOf(102), ((GensetVO) detail.getSerializableExtra(GensetVO.class.getName())).getId());
        list.getChildAt(0).findViewById(R.id.alarmCountTV).performClick();
        Intent alarms = next();
        assertEquals(RealTimeInfoActivity.class.getName(), alarms.getComponent().getClassName());
        // Tapping the alarm count opens RealTimeInfoActivity with adapter_real_time set to 0.
        assertEquals(0, alarms.getIntExtra("adapter_real_time", -1));
    }

    @Test
    public void allGensetsCoverEveryEnterpriseTheAccountIsInAndThePickerFiltersEveryTab() throws Exception {
        server = StandIn.start(null);
        // demo is also a manager of Northwind (4), which runs a genset of its own.
        JsonObject northwind = new JsonObject();
        northwind.addProperty("id", 104);
        northwind.addProperty("unitName", "Genset Northwind");
        northwind.addProperty("deptId", 4);
        northwind.addProperty("unitStatus", "0");
        northwind.addProperty("alarmCount", 0);
        // Genset 104 is added to the store under the server's monitor before the screen opens, so
        // the very first requests already include it.
        synchronized (server) {
            server.store().getAsJsonObject("data").getAsJsonArray("gensets").add(northwind);
        }
        GensetActivity activity = open("genset_status", "0");
        // A tab still waiting for its list would not ask again for the enterprise picked.
        StandIn.await(() -> names(list(activity)).equals(List.of("Genset North", "Genset Northwind")) && tabsAnswered(activity));
        // The running count of 2 covers Genset North and Genset Northwind.
        assertEquals("Running\n(2)", tab(activity, 1));
        assertEquals("Stopped\n(1)", tab(activity, 2));
        assertEquals("Offline\n(1)", tab(activity, 3));
        TextView title = activity.findViewById(R.id.titleTV);
        assertEquals("All gensets", title.getText().toString());
        // The loop runs twice: first it picks Demo Cloud, then the row that clears the filter.
        for (String row : new String[]{"Demo Cloud", "全部机组"}) {
            // Lets the previous pick's dialog and reloads settle before the title is tapped again.
            shadowOf(Looper.getMainLooper()).idle();
            title.performClick();
            View[] item = new View[1];
            // The assignment inside the condition keeps the row that was found, for the click
            // below.
            StandIn.await(() -> (item[0] = shownRow(row)) != null);
            // Clears the request log so that only the requests caused by this pick are counted.
            server.clearReceived();
            item[0].performClick();
            // Worked through: Demo Cloud sends deptId "1" and shows only Genset North, while the
            // other row sends no deptId and shows both gensets.
            String deptId = "Demo Cloud".equals(row) ? "1" : null;
            List<String> shown = deptId != null ? List.of("Genset North") : List.of("Genset North", "Genset Northwind");
            StandIn.await(() -> tabsAnswered(activity) && names(list(activity)).equals(shown));
            // Every tab asked for the enterprise picked (the running tab may ask again as its count changes).
            assertEquals(4, server.received("v5/app/userindex/unitList").stream().filter(r -> Objects.equals(deptId, r.param("deptId")))
                    .map(r -> r.param("unitStatus") + r.param("alarmCount")).distinct().count());
            assertEquals(row, title.getText().toString());
            assertEquals("Running\n(" + shown.size() + ")", tab(activity, 1));
        }
        // The second time the picker shows the enterprises it already has.
        assertTrue(server.received("v5/app/userindex/statisticsCompanyUnitCount").isEmpty());
    }

    private static View shownRow(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                View found = find(d.getWindow().getDecorView(), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // A depth-first search through the dialog's views that returns the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theFollowedGensetsAskForFollowedOnesOnlyAndSearchAmongThem() throws Exception {
        server = StandIn.start(null);
        GensetActivity activity = open(GensetActivity.class.getName(), "0");
        StandIn.await(() -> tabsAnswered(activity));
        // The four requests are one for each tab, and every one asks for followed gensets only.
        assertEquals(4, server.received("v5/app/userindex/unitList").size());
        server.received("v5/app/userindex/unitList").forEach(r -> assertEquals("0", r.param("followStatus")));
        assertEquals("Followed gensets", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        // No enterprise picker here.
        activity.findViewById(R.id.titleTV).performClick();
        // Tapping the title sends no company-count request, because this screen has no enterprise
        // picker.
        assertTrue(server.received("v5/app/userindex/statisticsCompanyUnitCount").isEmpty());

        // Lets the title tap finish before the search icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rightIV).performClick();
        Intent search = next();
        assertEquals(SearchAllActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchAllActivity.GENSET_TYPE, search.getStringExtra("TITLE_KEY"));
        // The search screen receives the genset type and the same "0" that this screen was opened
        // with.
        assertEquals("0", search.getStringExtra(GensetActivity.class.getName()));
        // Only the search screen was started; the title tap started nothing.
        assertNull(next());
    }
}
