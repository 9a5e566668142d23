/*
 * Tests the flow-card screens. row scrolls a list until the wanted position is laid out, so rows
 * off screen can still be read. The first test opens a card from the list, then checks the info
 * screen's rows, its copy button and the footer that leads to the genset home. The second test
 * checks that the search screen requests nothing until text is typed.
 */
package com.galvedex.teslayun.view.activity.manager.flowmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flow cards: the list, a card's details and the search. */
@RunWith(RobolectricTestRunner.class)
public class FlowMangerActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * The lambda scrolls each time it is evaluated and succeeds only when the adapter has at least
     * count items and the layout manager has a view at position. For example, row(info, 10, 11)
     * needs eleven items with the footer at index 10 laid out.
     */
    private static View row(Activity activity, int position, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> {
            list.scrollToPosition(position);
            return list.getAdapter().getItemCount() >= count && list.getLayoutManager().findViewByPosition(position) != null;
        });
        // The view is looked up again after the await, as the lambda cannot hand it out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardIsOpenedFromTheListWithItsFlowAndGenset() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        FlowMangerActivity flows = Robolectric.buildActivity(FlowMangerActivity.class).setup().get();
        // Index 1 of the list, once at least three cards are loaded.
        View second = row(flows, 1, 3);
        assertEquals("8986000000000000002", text(second, R.id.flowCarNumMT));
        // trim drops the whitespace around the text; the label uses a full-width colon.
        assertEquals("Left this month：3M", text(second, R.id.residualFlowMT).trim());
        second.performClick();
        Intent[] next = new Intent[1];
        // The started intent is awaited, as it may not be there right after the click;
        // getIotNetworkCard was called with the card number.
        StandIn.await(() -> (next[0] = shadowOf(flows).getNextStartedActivity()) != null);
        assertEquals("8986000000000000002", server.received("iot/card/getIotNetworkCard").get(0).param("id"));

        FlowInfoActivity info = Robolectric.buildActivity(FlowInfoActivity.class, next[0]).setup().get();
        // The card passed to the info screen carries host H10002, which row 1 shows and which its
        // copy button puts on the clipboard.
        assertEquals("H10002", ((FlowCarVO) next[0].getParcelableExtra(FlowCarVO.class.getName())).getHostId());
        View hostRow = row(info, 1, 10);
        assertEquals("H10002", text(hostRow, R.id.contentMT));
        hostRow.findViewById(R.id.copyMT).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("H10002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Row 8 shows the flow as "27M / 3M", where 3M matches the figure left this month on the
        // list.
        assertEquals("27M / 3M", text(row(info, 8, 10), R.id.contentMT).trim());

        // The footer, after the ten rows.
        row(info, 10, 11).findViewById(R.id.gensetInfoBtn).performClick();
        // The footer button opens the genset home with the host id under cat_id.
        Intent genset = shadowOf(info).getNextStartedActivity();
        assertEquals(GensetDetailHomeActivity.class.getName(), genset.getComponent().getClassName());
        assertEquals("H10002", genset.getStringExtra("cat_id"));
    }

    @Test
    public void theSearchLoadsNothingUntilTextIsTyped() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        FlowMangerActivity flows = Robolectric.buildActivity(FlowMangerActivity.class).setup().get();
        row(flows, 0, 3);
        flows.findViewById(R.id.rightIV).performClick();
        FlowSearchActivity search = Robolectric.buildActivity(FlowSearchActivity.class, shadowOf(flows).getNextStartedActivity()).setup().get();
        // Past the search box's debounce, with the box still empty.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the list screen's appList request has been sent; the search screen sent none while
        // its box was empty.
        assertEquals(1, server.received("iot/card/appList").size());
        ((EditText) search.findViewById(R.id.searchET)).setText("H10003");
        // Typing triggers a search. The second appList request carries the typed host id, and its
        // single result row is the card ending in 3.
        View found = row(search, 0, 1);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("8986000000000000003", text(found, R.id.flowCarNumMT));
        assertEquals("H10003", server.received("iot/card/appList").get(1).param("search"));
    }
}
