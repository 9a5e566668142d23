/*
 * Opens the genset details screen for genset 102 and checks its four tabs and the rows each tab's
 * list shows, as name=value strings. An engine brand added to the store before opening must come
 * back through the getUnitById answer into the second tab.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A genset's details in four tabs, as the home's details tile opens them. */
@RunWith(RobolectricTestRunner.class)
public class GensetDetailActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetches the page's fragment through the pager adapter's instantiateItem, then reads every
     * item of its list's adapter as name=value, whether or not the item is on screen.
     */
    private static List<String> rows(GensetDetailActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        ListView list = fragment.getView().findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            GensetDetailVO row = (GensetDetailVO) list.getAdapter().getItem(i);
            rows.add(row.getName() + "=" + row.getValue());
        }
        return rows;
    }

    @Test
    public void theFourTabsShowTheGensetsGroupsFromTheServer() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // Set before the screen opens, so the first getUnitById answer already holds it.
        GensetScreens.item(server, "gensets", 102).addProperty("engineBrand", "Perkins 1100");
        GensetDetailActivity activity = Robolectric.buildActivity(GensetDetailActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        StandIn.await(() -> tabs.getTabCount() == 4);
        assertEquals("102", server.received("unit/getUnitById").get(0).param("id"));
        assertEquals("Genset", tabs.getTabAt(0).getText().toString());
        assertEquals("Controller", tabs.getTabAt(3).getText().toString());
        // Having four tabs does not mean their lists are filled, so the test also waits for the
        // last tab's rows.
        StandIn.await(() -> rows(activity, 3).size() > 0);
        // Brand=Perkins on the first tab comes from the store as it was; the second tab shows the
        // added Perkins 1100 as Engine brand.
        assertEquals(true, rows(activity, 0).contains("Brand=Perkins"));
        assertEquals(true, rows(activity, 1).contains("Engine brand=Perkins 1100"));
        assertEquals("Controller model=HGM9320", rows(activity, 3).get(0));
    }
}
