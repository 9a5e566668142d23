/*
 * Checks CatActivity against a StandIn server. It has three tabs whose titles carry counts, each
 * backed by a FragmentPagerAdapter fragment with its own list. The test waits for the first load,
 * sets a cat's status in the server's store, and sends NOTIFY_CAT_BROADCAST to make the screen
 * reload. It waits for the counts and lists to follow, then checks that a row click starts the
 * detail screen for a result and that the add icon starts registration.
 */
package com.galvedex.teslayun.view.activity.cat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.view.adapter.CatAdapter;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The company's cats in three status tabs, with their counts. */
@RunWith(RobolectricTestRunner.class)
public class CatActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static String tabs(CatActivity cats) {
        TabLayout tabLayout = cats.findViewById(R.id.tabLayout);
        // Joins the three titles with spaces, e.g. "Online(2) Offline(1) Other(0)", so one
        // comparison checks every count.
        return tabLayout.getTabAt(0).getText() + " " + tabLayout.getTabAt(1).getText() + " " + tabLayout.getTabAt(2).getText();
    }

    /** The list of the tab at index (the fragments are added online, offline, other). */
    private static RecyclerView list(CatActivity cats, int index) {
        ViewPager pager = cats.findViewById(R.id.viewPager);
        // Takes the fragment at that index from the pager's adapter and reads the list from its
        // view.
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static String firstCat(RecyclerView list) {
        return ((CatAdapter) list.getAdapter()).getItem(0).getHostId();
    }

    @Test
    public void theTabsCountTheCompanysCatsRefreshOnTheBroadcastAndLeadOn() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        CatActivity cats = Robolectric.buildActivity(CatActivity.class).setup().get();
        // The titles and both list sizes are awaited together, so the assertions below read a
        // finished load.
        StandIn.await(() -> tabs(cats).equals("Online(2) Offline(1) Other(0)") && list(cats, 1).getAdapter().getItemCount() == 1
                && list(cats, 0).getAdapter().getItemCount() == 2);
        StandIn.loaded();
        assertEquals("1", server.received("host/pageHost").get(0).param("deptId"));
        assertEquals("H10003", firstCat(list(cats, 1)));
        assertEquals(2, list(cats, 0).getAdapter().getItemCount());

        // A cat goes offline; an edit screen's broadcast reloads the tab shown, and the changed
        // count reloads the offline tab too.
        for (JsonElement cat : server.store().getAsJsonObject("data").getAsJsonArray("cats")) {
            // Setting hostStatus to "1" moves H10001 to offline, which turns the counts from 2/1
            // into 1/2 after the reload.
            if ("H10001".equals(cat.getAsJsonObject().get("hostId").getAsString())) cat.getAsJsonObject().addProperty("hostStatus", "1");
        }
        // setPackage limits the broadcast to the app's own package, where the screen's receiver
        // picks it up.
        cats.sendBroadcast(new Intent("NOTIFY_CAT_BROADCAST").setPackage(cats.getPackageName()));
        StandIn.await(() -> tabs(cats).equals("Online(1) Offline(2) Other(0)") && list(cats, 1).getAdapter().getItemCount() == 2
                && list(cats, 0).getAdapter().getItemCount() == 1);
        StandIn.loaded();

        RecyclerView online = list(cats, 0);
        online.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult[] detail = new ShadowActivity.IntentForResult[1];
        StandIn.await(() -> (detail[0] = shadowOf(cats).getNextStartedActivityForResult()) != null);
        assertEquals(1007, detail[0].requestCode);
        assertEquals(CatDetailActivity.class.getName(), detail[0].intent.getComponent().getClassName());
        // After the change, the online tab's first row is H10002, the only cat still online.
        assertEquals("H10002", ((CatVO) detail[0].intent.getSerializableExtra(CatVO.class.getName())).getHostId());

        // Clears the started intents so the next one read is the add icon's, not the earlier
        // detail screen's.
        shadowOf(cats).clearNextStartedActivities();
        cats.findViewById(R.id.addIV).performClick();
        assertEquals(CatRegisterActivity.class.getName(), shadowOf(cats).getNextStartedActivity().getComponent().getClassName());
    }
}
