/*
 * Drives MainActivity's CloudManagerFragment under Robolectric for several logged-in accounts
 * against a StandInServer that each test starts. Tests read the tab's views after StandIn.await
 * has seen the asynchronous answers arrive. Some tests edit the server's store or the local
 * Company table, then call pull to make the tab reload. Started screens are read from the hosting
 * activity's queue through next.
 */
package com.galvedex.teslayun.view.fragment.main;

import static com.galvedex.teslayun.view.fragment.main.CloudMonitorFragmentTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.audit.AuditManageActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseAddActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSelectActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The manager tab of MainActivity: the enterprise card, the role, the tiles and the no-enterprise view. */
@RunWith(RobolectricTestRunner.class)
public class CloudManagerFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        // ButterKnife's click debounce re-enables itself through the main looper, and a pull's
        // answers are on their way: let them land while the stand-in runs.
        StandIn.settle();
        server.stop();
    }

    /**
     * Builds MainActivity with the login intent ManagerSession makes for the account, then returns
     * the root view of its CloudManagerFragment. It fails the test if no such fragment is
     * attached.
     */
    private static View managerTab(String account) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ManagerSession.login(account)).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudManagerFragment) return f.getView();
        }
        throw new AssertionError("no manager tab");
    }

    /**
     * The tab's context is the hosting activity. This pops that activity's next started intent,
     * and gives null when nothing was started.
     */
    private static Intent next(View tab) {
        return shadowOf((Activity) tab.getContext()).getNextStartedActivity();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstEnterpriseIsJoinedAndItsTilesOpenTheirScreens() throws Exception {
        server = StandIn.start(null);
        View tab = managerTab("demo@teslayun.test");
        RecyclerView tiles = tab.findViewById(R.id.recyclerView);
        // Waits for both the tile count and the role text, which come from separate answers.
        StandIn.await(() -> tiles.getAdapter().getItemCount() == 5 && text(tab, R.id.roleType).contains("Company manager"));
        // With several memberships, the first enterprise, id 1, is the one joined.
        assertEquals("1", server.received("company/joinCompany").get(0).param("id"));
        assertEquals("Demo Cloud", text(tab, R.id.companyNameTV));
        assertEquals("Management console（Company manager）", text(tab, R.id.roleType));
        // The company manager has nothing to switch to from here.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.switchBtn).getVisibility());

        // findViewByPosition only returns tiles the layout manager has laid out. Position 2 of the
        // five is the audits tile.
        View audits = tiles.getLayoutManager().findViewByPosition(2);
        assertEquals("Audits", ((TextView) audits.findViewById(R.id.valueTV)).getText().toString());
        audits.performClick();
        assertEquals(AuditManageActivity.class.getName(), next(tab).getComponent().getClassName());
    }

    @Test
    public void anOrdinaryMemberMaySwitchEnterprises() throws Exception {
        server = StandIn.start(null);
        View tab = managerTab("alice@teslayun.test");
        StandIn.await(() -> text(tab, R.id.roleType).contains("Operator"));
        View switchBtn = tab.findViewById(R.id.switchBtn);
        assertEquals(View.VISIBLE, switchBtn.getVisibility());
        switchBtn.performClick();
        assertEquals(EnterpriseSelectActivity.class.getName(),
                next(tab).getComponent().getClassName());
    }

    @Test
    public void anOperatorHasTheCatAndCardTilesAndAVisitorIsToldItHasNoManagementRights() throws Exception {
        server = StandIn.start(null);
        View tab = managerTab("alice@teslayun.test");
        RecyclerView tiles = tab.findViewById(R.id.recyclerView);
        // The operator account gets two tiles, and their order is checked below.
        StandIn.await(() -> tiles.getAdapter().getItemCount() == 2);
        assertEquals("Cloud cats", ((TextView) tiles.getLayoutManager().findViewByPosition(0).findViewById(R.id.valueTV)).getText().toString());
        assertEquals("Flow cards", ((TextView) tiles.getLayoutManager().findViewByPosition(1).findViewById(R.id.valueTV)).getText().toString());

        // A second MainActivity, built in the same test for the visitor account. findViewsWithText
        // appends into told, so the loop ends on the first match.
        View visitorTab = managerTab("victor@teslayun.test");
        ArrayList<View> told = new ArrayList<>();
        StandIn.await(() -> {
            visitorTab.findViewsWithText(told, "You have no management rights here", View.FIND_VIEWS_WITH_TEXT);
            return !told.isEmpty();
        });
    }

    @Test
    public void anEnterpriseWhereTheRightsAreGoneShowsNoTilesAfterAPull() throws Exception {
        server = StandIn.start(null);
        View tab = managerTab("alice@teslayun.test");
        RecyclerView tiles = tab.findViewById(R.id.recyclerView);
        StandIn.await(() -> tiles.getAdapter().getItemCount() == 2);
        // The store is edited under the server's monitor. The pull below then reads an empty
        // companyMenus.
        synchronized (server) {
            server.store().getAsJsonObject("data").add("companyMenus", new JsonArray());
        }
        // pull calls the refresh listener directly, without the swipe animation.
        pull(tab.findViewById(R.id.swipeRefreshLayout));
        ArrayList<View> told = new ArrayList<>();
        StandIn.await(() -> {
            tab.findViewsWithText(told, "You have no management rights here", View.FIND_VIEWS_WITH_TEXT);
            return !told.isEmpty();
        });
    }

    @Test
    public void aPullAfterTheEnterpriseIsGoneHidesItsTiles() throws Exception {
        server = StandIn.start(null);
        View tab = managerTab("demo@teslayun.test");
        RecyclerView tiles = tab.findViewById(R.id.recyclerView);
        StandIn.await(() -> tiles.getAdapter().getItemCount() == 5);
        CompanyDBHelper.getInstance().deleteAllData(new Company()); // left on another screen
        pull(tab.findViewById(R.id.swipeRefreshLayout));
        // Asserted without waiting: once the local Company rows are gone, the pull swaps to the
        // no-enterprise view at once.
        assertEquals(View.GONE, tab.findViewById(R.id.rootLL).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noEnterPriseLL).getVisibility());
    }

    @Test
    public void withoutAnEnterpriseTheTabOffersToJoinOne() throws Exception {
        server = StandIn.start(null);
        synchronized (server) {
            // Empty memberships are set before the tab is built, so the first company query
            // already finds no enterprise.
            server.store().getAsJsonObject("data").add("memberships", new JsonArray());
        }
        View tab = managerTab("demo@teslayun.test");
        // Waits for the query to be sent before waiting on its result. No join may follow it.
        StandIn.await(() -> !server.received("company/queryUserCompany").isEmpty());
        StandIn.await(() -> tab.findViewById(R.id.noEnterPriseLL).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.rootLL).getVisibility());
        assertTrue(server.received("company/joinCompany").isEmpty());
        tab.findViewById(R.id.gensetAddSL).performClick();
        assertEquals(EnterpriseAddActivity.class.getName(),
                next(tab).getComponent().getClassName());
    }
}
