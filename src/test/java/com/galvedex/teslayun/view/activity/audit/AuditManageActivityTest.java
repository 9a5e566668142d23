/*
 * Exercises the audit screens against a StandIn server after ManagerSession joins the manager
 * account. AuditManageActivity holds one AuditMangeFragment per status, and each loads its rows
 * from queryUserReview. Helpers find a status's fragment by its status argument and wait until its
 * adapter holds the expected count and row 0 is laid out. Answering a request runs from a row
 * click to a hand-built WaitAuditActivity, whose submit posts appUserReview and finishes; the
 * tests then check the server's stored review and that every tab reloaded. Searching, the
 * read-only AuditDetailsActivity and opening a request from a MessageNoticeActivity notice are
 * covered too.
 */
package com.galvedex.teslayun.view.activity.audit;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.model.server.vo.manager.AuditListVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.setting.MessageNoticeActivity;
import com.galvedex.teslayun.view.fragment.audit.AuditMangeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Audits: the requests by status, answering a pending one, a handled one's details, and both from a notice. */
@RunWith(RobolectricTestRunner.class)
public class AuditManageActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Runs main-looper work left by the test before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The list of the audit tab of a status ("0" pending, "2" passed, "1" not passed). */
    private static RecyclerView list(AuditManageActivity audits, String status) {
        // Waits for a fragment with that status whose view already exists. When several match, the
        // last one in the manager's list is kept.
        Fragment[] page = new Fragment[1];
        StandIn.await(() -> {
            for (Fragment f : audits.getSupportFragmentManager().getFragments()) {
                if (f instanceof AuditMangeFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) page[0] = f;
            }
            return page[0] != null;
        });
        return page[0].getView().findViewById(R.id.recyclerView);
    }

    /** The first row of a status's tab once it shows count rows. */
    private static View firstRow(AuditManageActivity audits, String status, int count) {
        RecyclerView list = list(audits, status);
        // Both conditions are needed because the adapter can hold its rows before position 0 is
        // laid out. With count 0 only the size is checked, and the method then returns null.
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && (count == 0 || list.getLayoutManager().findViewByPosition(0) != null));
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the server's stored review with that id, so tests can check what an answer changed.
     * Returns null when no review matches.
     */
    private static JsonObject review(StandInServer server, int id) {
        for (com.google.gson.JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("reviews")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aPendingJoinRequestIsPassed() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        AuditManageActivity audits = Robolectric.buildActivity(AuditManageActivity.class).setup().get();
        View carol = firstRow(audits, "0", 1);
        assertEquals("carol@teslayun.test", text(carol, R.id.nameTV));
        assertEquals("Asks to join:Demo Cloud", text(carol, R.id.phoneTV));
        // The list query is checked to send companyId 1.
        assertEquals("1", server.received("v5/app/user/queryUserReview").get(0).param("companyId"));
        // Snapshot of each tab's data list before the answer. refreshed compares against it to
        // tell a reload from the old data.
        List<List<?>> before = shown(audits);
        carol.performClick();

        // The row click only records a started intent. next takes it, and the test builds
        // WaitAuditActivity from it, since Robolectric does not launch started activities itself.
        WaitAuditActivity wait = Robolectric.buildActivity(WaitAuditActivity.class, next(audits)).setup().get();
        assertEquals("Pending", text(wait.findViewById(android.R.id.content), R.id.stateTV));
        wait.findViewById(R.id.submitBtn).performClick();
        // The Done toast marks the point where the answer's request has come back.
        StandIn.await(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Received sent = server.received("v5/app/user/appUserReview").get(0);
        assertEquals("7", sent.param("id"));
        // Submitting without choosing anything sends status 2, the passed tab's status.
        assertEquals("2", sent.param("status"));
        assertEquals(true, wait.isFinishing());
        // The lists are told: the pending one is empty now, the passed one has carol too.
        refreshed(audits, before, 0, 2, 1);
        assertEquals("2", review(server, 7).get("status").getAsString());
    }

    /**
     * Tab order used by shown and refreshed: pending, passed, not passed. The sizes given to
     * refreshed follow this order.
     */
    private static final String[] STATUSES = {"0", "2", "1"};

    /** The rows each tab (pending, passed, not passed) shows, once each shows the seed's one row. */
    private static List<List<?>> shown(AuditManageActivity audits) {
        // Each tab must first show its one seeded row, so the snapshot is of loaded data and not
        // of the empty starting lists.
        List<List<?>> rows = new ArrayList<>();
        for (String status : STATUSES) {
            firstRow(audits, status, 1);
            rows.add(((BaseQuickAdapter<?, ?>) list(audits, status).getAdapter()).getData());
        }
        return rows;
    }

    /** Every tab has shown a list answered after the one it showed before (the adapter takes each answer's rows), of these sizes. */
    private static void refreshed(AuditManageActivity audits, List<List<?>> before, int... sizes) {
        StandIn.await(() -> {
            for (int i = 0; i < STATUSES.length; i++) {
                List<?> rows = ((BaseQuickAdapter<?, ?>) list(audits, STATUSES[i]).getAdapter()).getData();
                // Compares by identity, not equality: a different list object means a newer answer
                // reached the adapter. For example, after passing, sizes 0, 2 and 1 mean pending
                // emptied, passed gained the row and not-passed kept its one.
                if (rows == before.get(i) || rows.size() != sizes[i]) return false;
            }
            return true;
        });
    }

    @Test
    public void aRequestIsRejectedWhenNotPassIsChosen() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        AuditManageActivity audits = Robolectric.buildActivity(AuditManageActivity.class).setup().get();
        List<List<?>> before = shown(audits);
        firstRow(audits, "0", 1).performClick();
        WaitAuditActivity wait = Robolectric.buildActivity(WaitAuditActivity.class, next(audits)).setup().get();
        // Choosing not passed makes the submit send status 1. The idle lets the choice take effect
        // before submitting.
        wait.findViewById(R.id.noPassTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wait.findViewById(R.id.submitBtn).performClick();
        StandIn.await(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.received("v5/app/user/appUserReview").get(0).param("status"));
        assertEquals("1", review(server, 7).get("status").getAsString());
        // Rejecting moves the row into the not-passed tab, so the sizes are 0, 1 and 2.
        refreshed(audits, before, 0, 1, 2);
    }

    @Test
    public void handledRequestsAreSearchedAndShownReadOnly() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        AuditManageActivity audits = Robolectric.buildActivity(AuditManageActivity.class).setup().get();
        View dave = firstRow(audits, "2", 1);
        assertEquals("Dave Night", text(dave, R.id.nameTV));
        assertEquals("Passed", text(dave, R.id.stateTV));
        ((EditText) audits.findViewById(R.id.searchET2)).setText("erin");
        StandIn.await(() -> server.received("v5/app/user/queryUserReview").stream().anyMatch(r -> "erin".equals(r.param("search"))));
        // Under the filter the passed tab is empty while the not-passed tab shows the single
        // match.
        firstRow(audits, "2", 0);
        View erin = firstRow(audits, "1", 1);
        assertEquals("erin@teslayun.test", text(erin, R.id.nameTV));
        erin.performClick();
        // A handled request opens AuditDetailsActivity instead of WaitAuditActivity, and that
        // screen shows the state and type without answer controls.
        Intent details = next(audits);
        assertEquals(AuditDetailsActivity.class.getName(), details.getComponent().getClassName());
        AuditDetailsActivity shown = Robolectric.buildActivity(AuditDetailsActivity.class, details).setup().get();
        assertEquals("Not passed", text(shown.findViewById(android.R.id.content), R.id.stateTV));
        assertEquals("Asks to add:Genset Depot", text(shown.findViewById(android.R.id.content), R.id.typeTV));
    }

    @Test
    public void aReviewNoticeOpensTheRequestByItsState() throws Exception {
        server = StandIn.start(null);
        // Adds a notice whose dataId is 7, the pending review the other tests answer, while
        // holding the server's monitor. Its detail link must open that review.
        synchronized (server) {
            JsonArray notices = server.store().getAsJsonObject("data").getAsJsonArray("notices");
            JsonObject notice = new JsonObject();
            notice.addProperty("id", 99);
            notice.addProperty("title", "Carol asks to join");
            notice.addProperty("body", "carol@teslayun.test asks to join Demo Cloud");
            notice.addProperty("createDate", 1717300000000L);
            notice.addProperty("dataId", 7);
            notice.addProperty("pushType", "PUSH_0003");
            notice.addProperty("status", "0");
            notice.addProperty("urlType", "1");
            notices.add(notice);
        }
        ManagerSession.joined("demo@teslayun.test");
        MessageNoticeActivity messages = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        // Scrolls to the notice so its row gets laid out. findViewByPosition stays null until
        // then, so the wait repeats until a view appears.
        StandIn.await(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof MessageNoticeVO && "Carol asks to join".equals(((MessageNoticeVO) data.get(i)).getTitle())) {
                    list.scrollToPosition(i);
                    row[0] = list.getLayoutManager().findViewByPosition(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.queryDetailTV).performClick();
        Intent open = next(messages);
        assertEquals(WaitAuditActivity.class.getName(), open.getComponent().getClassName());
        // The opened screen receives the review as an AuditListVO with id 7, after the app fetched
        // it through getUserReviewById.
        assertEquals(Long.valueOf(7), ((AuditListVO) open.getSerializableExtra(AuditListVO.class.getName())).getId());
        assertEquals("7", server.received("v5/app/user/getUserReviewById").get(0).param("id"));
    }
}
