/*
 * Opens the members screen the way the manager screen's Members tile does and checks its three
 * role tabs, whose titles carry each role's count, against the server's data. One test follows the
 * search button into SearchAllActivity. The other opens a visitor's details for a result, changes
 * the role through a popup list, saves, and hands the result back so the tab counts and lists
 * reload. The tab helper finds a tab's list by selecting its ViewPager page and taking that page's
 * MemberFragment, and awaitTabs polls until every title matches. Each test starts the server
 * first, and tearDown idles the main looper and stops it.
 */
package com.galvedex.teslayun.view.activity.member;

import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.nextForResult;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.row;
import static com.galvedex.teslayun.view.activity.member.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.SearchAllActivity;
import com.galvedex.teslayun.view.activity.manager.ManagerActivity;
import com.galvedex.teslayun.view.fragment.member.MemberFragment;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Members: the role tabs with their counts, the search, and a member's role changed from the list. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /**
     * Assigned by each test before anything else; tearDown stops it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Drains posted main-thread work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The members screen as the manager tab's Members tile opens it. */
    private MemberActivity fromMembersTile() {
        // The session is joined first, so the screens built below load as this manager.
        ManagerSession.joined("demo@teslayun.test");
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        // The tap only records the next intent; the members screen is then built from that intent,
        // as the system would start it.
        tap(row(manager.findViewById(R.id.recyclerView), "Members"));
        return Robolectric.buildActivity(MemberActivity.class, next(manager)).setup().get();
    }

    /**
     * Waits until the first titles.length tabs read exactly the given titles, and extra tabs are
     * not checked. getTabAt gives null for an index past the last tab, so the titles must not
     * outnumber the tabs.
     */
    private static void awaitTabs(MemberActivity members, String... titles) {
        TabLayout tabs = members.findViewById(R.id.tabLayout);
        StandIn.await(() -> {
            for (int i = 0; i < titles.length; i++) {
                // contentEquals compares against the tab's CharSequence text without turning it
                // into a String.
                if (!titles[i].contentEquals(tabs.getTabAt(i).getText())) return false;
            }
            return true;
        });
    }

    /** The list of a role tab (0 all, 1 managers, 2 visitors), selected. */
    private static RecyclerView tab(MemberActivity members, int index) {
        ((ViewPager) members.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // Idling lets the page switch, and any fragment creation it triggers, finish before the
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // The index counts MemberFragment pages only, in the order the fragment manager lists
        // them, so other fragments do not shift it.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : members.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberFragment) pages.add(f);
        }
        // Returns the list inside that page's root view at once, without waiting for rows.
        return pages.get(index).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void theMembersTileListsEachRoleWithItsCountAndSearches() throws Exception {
        server = StandIn.start(null);
        MemberActivity members = fromMembersTile();
        awaitTabs(members, "All(4)", "Manager(1)", "Visitor(2)");
        // Tab 2 is the visitors tab; row waits until Dana Field appears there.
        row(tab(members, 2), "Dana Field");
        // Some member query must have asked for roleType TOURIST_MANAGER in the manager's
        // department 1.
        assertTrue(server.received("v5/app/user/queryUser").stream()
                .anyMatch(r -> "TOURIST_MANAGER".equals(r.param("roleType")) && "1".equals(r.param("deptId"))));

        tap(members.findViewById(R.id.rightIV));
        // next returns the intent the search button started.
        Intent search = next(members);
        assertEquals(SearchAllActivity.MEMBER_TYPE, search.getStringExtra("TITLE_KEY"));
        SearchAllActivity found = Robolectric.buildActivity(SearchAllActivity.class, search).setup().get();
        ((EditText) found.findViewById(R.id.searchET)).setText("dana");
        // The text is set without pressing a search key, so the list is expected to filter as the
        // text changes.
        RecyclerView list = found.findViewById(R.id.recyclerView);
        row(list, "Dana Field");
        // Waits for exactly one match for "dana", since the list may still be filling.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aMembersRoleIsPickedSavedAndTheTabsFollow() throws Exception {
        server = StandIn.start(null);
        MemberActivity members = fromMembersTile();
        awaitTabs(members, "All(4)", "Manager(1)", "Visitor(2)");
        // Bob Visitor, id 3, is tapped on the visitors tab.
        tap(row(tab(members, 2), "Bob Visitor"));
        // The list starts the details screen for a result, so that it can reload when the details
        // screen returns.
        ShadowActivity.IntentForResult open = nextForResult(members);
        // 1002 is the request code the list used, and the same intent is used below to deliver the
        // result.
        assertEquals(1002, open.requestCode);
        assertEquals(Long.valueOf(3), ((MemberVO) open.intent.getSerializableExtra(MemberVO.class.getName())).getId());

        // Built from the intent the list sent, as the system would start it.
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class, open.intent).setup().get();
        UtilityView role = info.findViewById(R.id.roleUV);
        // The member and the roles to choose from are in.
        StandIn.loaded();
        // The role field shows the member's current role once both loads are in.
        assertEquals("Visitor", role.getContentText());
        // The member is fetched by id in department 1, and the role list by user 3, company 1 and
        // current role id 3.
        assertTrue(server.received("v5/app/user/getUserById").stream().anyMatch(r -> "3".equals(r.param("id")) && "1".equals(r.param("deptId"))));
        StandInServer.Received roles = server.received("role/listDeptRole").get(0);
        assertEquals("3", roles.param("userId"));
        assertEquals("1", roles.param("companyId"));
        assertEquals("3", roles.param("roleId"));
        tap(role);
        // The role field opens a popup window, not a screen, so its list is found through the
        // latest popup Robolectric recorded.
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Picking Operator only changes the field; nothing is sent until the save below.
        tap(row(choices, "Operator"));
        assertEquals("Operator", role.getContentText());

        tap(info.findViewById(R.id.rightTV));
        StandIn.await(info::isFinishing);
        StandInServer.Received saved = server.received("user/saveUserDept").get(0);
        assertEquals("3", saved.param("id"));
        // Operator is role id 2, the same id member() gives Alice.
        assertEquals("2", saved.param("roleId"));
        assertEquals("1", saved.param("deptId"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // RESULT_MEMBER_CHANGED is the code that makes the list load again.
        assertEquals(MemberInfoActivity.RESULT_MEMBER_CHANGED, shadowOf(info).getResultCode());
        // The result is handed to the list by hand, because Robolectric does not pass results
        // between separately built activities.
        shadowOf(members).receiveResult(open.intent, shadowOf(info).getResultCode(), null);
        // Bob has moved from visitor to manager: Manager(2) and Visitor(1), with All unchanged.
        awaitTabs(members, "All(4)", "Manager(2)", "Visitor(1)");
        row(tab(members, 1), "Bob Visitor");
    }
}
