/*
 * Robolectric test of WebsiteSearchActivity against the StandIn server. It waits for the
 * unfiltered list, types a search term and waits for the filtered list. It then taps the single
 * row and checks both the started WebsiteActivity and the addUserWebSite request that records the
 * visit.
 */
package com.galvedex.teslayun.view.activity.website;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.WebsiteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching the company web sites from the web-site tab. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteSearchActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFoundSiteOpensAndIsRecordedForTheUser() throws Exception {
        server = StandIn.start(null);
        WebsiteSearchActivity search = Robolectric.buildActivity(WebsiteSearchActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // The opening load is unfiltered and returns three sites.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 3);

        ((EditText) search.findViewById(R.id.searchET)).setText("harbour");
        // The child count is awaited too, because the adapter's count changes before the row is
        // laid out and getChildAt(0) needs the laid-out row.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        // get(1) is the second queryWebSiteList request; the first was the unfiltered load.
        assertEquals("harbour", server.received("company/queryWebSiteList").get(1).param("search"));
        assertEquals("Harbour Cloud", ((TextView) rows.getChildAt(0).findViewById(R.id.nameTV)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(WebsiteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(2), ((Company) next.getSerializableExtra(Company.class.getName())).getId());
        // The visit is recorded by a request that arrives after the start, hence the wait.
        StandIn.await(() -> !server.received("company/addUserWebSite").isEmpty());
        assertEquals("2", server.received("company/addUserWebSite").get(0).param("companyId"));
    }
}
