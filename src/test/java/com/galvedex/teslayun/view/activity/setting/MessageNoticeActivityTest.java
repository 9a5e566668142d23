/*
 * Covers three paths through message notices. An EventBus push lights the red dot on MainActivity,
 * and tapping the message icon clears the dot and opens MessageNoticeActivity. That screen loads
 * notices page by page from pushType/datalist and marks them read through pushType/read. Each
 * row's detail button opens the screen its notice names. Two helpers back the assertions: row()
 * finds a notice's row inside the RecyclerView, and unread() counts unread notices in the server's
 * JSON store. Every test starts its own StandInServer, and tearDown idles the main looper before
 * stopping it.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.manager.flowmanager.FlowMangerActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message notices: the monitor tab's red dot and message icon, the paged list, read marks, "view details". */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Returns the list row that shows the given title. It scrolls to each adapter position in turn
     * so that RecyclerView binds that position's views, and it waits after each scroll before
     * searching. Throws AssertionError if no position shows the title.
     */
    private static View row(MessageNoticeActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StandIn.await(() -> true);
            View found = SignedIn.find(list, title);
            if (found != null) {
                // Climbs from the matching TextView to the list's direct child, so findViewById on
                // the result searches that row only and cannot reach another row's detail button.
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        throw new AssertionError("no notice " + title);
    }

    /**
     * Counts notices whose status is anything other than "1", so "1" counts as read. It reads
     * under the server object's lock, the same lock the seeding in the paging test takes when it
     * replaces the notices array.
     */
    private static long unread(StandInServer server) {
        synchronized (server) {
            long unread = 0;
            for (JsonElement notice : server.store().getAsJsonObject("data").getAsJsonArray("notices")) {
                if (!"1".equals(notice.getAsJsonObject().get("status").getAsString())) unread++;
            }
            return unread;
        }
    }

    @Test
    public void aPushShowsTheRedDotAndTheListOpensMarkedRead() throws Exception {
        server = StandIn.start(null);
        MainActivity main = SignedIn.demoOnMain();
        // The red dot is found from msgIV's root view, so it can sit anywhere in the same window
        // as the icon.
        View redPoint = main.findViewById(R.id.msgIV).getRootView().findViewById(R.id.redPointIV);
        EventBus.getDefault().post(new MessageNoticeVO());
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        main.findViewById(R.id.msgIV).performClick();
        assertEquals(View.GONE, redPoint.getVisibility());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageNoticeActivity.class.getName(), next.getComponent().getClassName());

        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class, next).setup().get();
        // Opening marks every notice read on the server.
        StandIn.await(() -> SignedIn.find(activity.recyclerView, "Genset South alarm") != null && unread(server) == 0);
        // The first page request asks for page 1 with 20 rows.
        assertEquals("1", server.received("pushType/datalist").get(0).param("page"));
        assertEquals("20", server.received("pushType/datalist").get(0).param("rows"));
        // The read request carries no id, only deviceIds, so opening the list marks every notice
        // at once rather than one by one.
        assertNull(server.received("pushType/read").get(0).param("id"));
        assertEquals("1", server.received("pushType/read").get(0).param("deviceIds"));
        // A day header string is shown above that day's notices.
        assertNotNull(SignedIn.find(activity.recyclerView, "2024/06/01"));
    }

    @Test
    public void viewDetailsOpensWhatThePushTypeNames() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        StandIn.await(() -> SignedIn.find(activity.recyclerView, "Genset South alarm") != null);
        row(activity, "Genset South alarm").findViewById(R.id.queryDetailTV).performClick();
        // A one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(RealTimeInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // Viewing an alarm's details first fetches unit 102 from the server. The unit comes back
        // as a GensetVO extra, keyed by the class name, in the RealTimeInfoActivity intent.
        assertEquals("102", server.received("unit/getUnitById").get(0).param("id"));
        assertEquals("Genset South", ((GensetVO) next[0].getSerializableExtra(GensetVO.class.getName())).getUnitName());

        row(activity, "IoT card data running low").findViewById(R.id.queryDetailTV).performClick();
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FlowMangerActivity.class.getName(), next[0].getComponent().getClassName());
        // A notice without a target hides its detail button.
        assertEquals(View.GONE, row(activity, "Welcome").findViewById(R.id.queryDetailTV).getVisibility());
    }

    @Test
    public void aLongListComesInPagesWithOneHeaderPerDay() throws Exception {
        server = StandIn.start(null);
        JsonArray notices = new JsonArray();
        // Seeds 25 notices, each one minute (60000 ms) older than the one before, in place of the
        // default list. urlType "0" is set on each.
        for (int i = 1; i <= 25; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", i);
            notice.addProperty("title", "Notice " + i);
            notice.addProperty("createDate", 1717236000000L - i * 60000L);
            notice.addProperty("urlType", "0");
            notices.add(notice);
        }
        synchronized (server) {
            server.store().getAsJsonObject("data").add("notices", notices);
        }
        SignedIn.demo();
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.recyclerView.getAdapter();
        // 21 items means the first page of 20 notices plus one header item. Scrolling to the last
        // item loads page 2, which brings the other 5 notices, giving 26 items.
        StandIn.await(() -> adapter.getData().size() == 21);
        activity.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        StandIn.await(() -> adapter.getData().size() == 26);
        assertEquals("2", server.received("pushType/datalist").get(1).param("page"));
        int headers = 0;
        // Adds up getItemType over all items, so the assertion of 1 expects exactly one header,
        // with every notice item contributing 0.
        for (Object item : adapter.getData()) {
            headers += ((MessageNoticeVO) item).getItemType();
        }
        assertEquals(1, headers);
    }
}
