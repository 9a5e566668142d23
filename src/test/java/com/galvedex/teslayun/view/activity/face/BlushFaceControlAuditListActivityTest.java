/*
 * Drives the screen that lists one user's face-controlled units, as Robolectric tests against a
 * StandInServer whose JSON store holds the users, units and face records. aliceUnits reaches the
 * screen the way the app does: it opens the manage list, taps the second user and starts the audit
 * list with the intent that tap produced. unit waits for both the adapter data and the laid-out
 * row, because the list fills from a server reply. The first test rejects a waiting unit through
 * FaceAuditActivity and follows the result back to the list. The second removes one unit and then
 * deletes the whole authority.
 */
package com.galvedex.teslayun.view.activity.face;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One user's face-controlled units: reviewing a waiting unit, removing a unit, deleting the face authority. */
@RunWith(RobolectricTestRunner.class)
public class BlushFaceControlAuditListActivityTest {

    /**
     * Each test assigns this before anything else, because tearDown stops it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Runs the main-thread work still queued before the server stops, so no pending callback
        // reaches it afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Alice's units, opened from the manage list as the app does. */
    private static BlushFaceControlAuditListActivity aliceUnits() {
        BlushFaceManageListActivity manage = Robolectric.buildActivity(BlushFaceManageListActivity.class).setup().get();
        RecyclerView users = manage.findViewById(R.id.recyclerView);
        // The manage test shows that the list holds three users with no header, and that child 1
        // is Alice Operator.
        StandIn.await(() -> users.getChildCount() == 3);
        users.getChildAt(1).performClick();
        // next(manage) gives the intent that the row tap started, so this screen opens with
        // whatever extras the app put in it.
        return Robolectric.buildActivity(BlushFaceControlAuditListActivity.class, next(manage)).setup().get();
    }

    /** The unit row at data position i (the header is adapter position 0) once count units show. */
    private static View unit(Activity activity, int i, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both conditions are needed because the data can be set before the rows are laid out, and
        // findViewByPosition returns null for a row not laid out yet. For example, unit(units, 1,
        // 2) waits for two data items and a view at adapter position 2.
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.getLayoutManager().findViewByPosition(i + 1) != null);
        return list.getLayoutManager().findViewByPosition(i + 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the positive button of the dialog on top. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the dialog is still showing, so the test never clicks a button on a dialog
        // that was already dismissed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogPositiveBtn).performClick();
    }

    private JsonObject face(int unitId, String account) {
        // Takes the same monitor that the other tests hold when they edit the store, so the
        // records are not read in the middle of a change.
        synchronized (server) {
            for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("remoteFaces")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("unitId").getAsInt() == unitId && account.equals(f.get("userAccount").getAsString())) return f;
            }
        }
        // Returns null when no record matches the unit and account; the second test relies on this
        // to prove a record is gone.
        return null;
    }

    @Test
    public void aWaitingUnitIsRejectedWithAReason() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        BlushFaceControlAuditListActivity units = aliceUnits();
        View north = unit(units, 0, 2);
        assertEquals("Genset North", text(north, R.id.nameTV));
        // The first unit-list request is keyed by the opened user's id, 2, and the manager's
        // company, 1.
        StandInServer.Received asked = server.received("faceController/getUnitList").get(0);
        assertEquals("2", asked.param("userId"));
        assertEquals("1", asked.param("companyId"));
        // For this waiting unit, tapping the state label starts the review screen.
        north.findViewById(R.id.stateTV).performClick();

        Intent review = next(units);
        // The review intent carries the tapped unit as a GensetVO under its class name; Genset
        // North is unit 101.
        assertEquals(Long.valueOf(101), ((GensetVO) review.getSerializableExtra(GensetVO.class.getName())).getId());
        FaceAuditActivity audit = Robolectric.buildActivity(FaceAuditActivity.class, review).setup().get();
        // The reason field stays hidden until "no pass" is chosen.
        assertEquals(View.GONE, audit.findViewById(R.id.auditReasonRL).getVisibility());
        audit.findViewById(R.id.noPassTV).performClick();
        assertEquals(View.VISIBLE, audit.findViewById(R.id.auditReasonRL).getVisibility());
        ((EditText) audit.findViewById(R.id.reasonET)).setText("Wear no glasses");
        // Lets any main-thread work queued by typing the reason run before submit reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        audit.findViewById(R.id.submitBtn).performClick();
        // The review screen finishes only after the submission has been answered, so the request
        // checks below can follow.
        StandIn.await(audit::isFinishing);
        StandInServer.Received sent = server.received("faceController/appTeslayunAuthority").get(0);
        assertEquals("101", sent.param("unitId"));
        assertEquals("2", sent.param("userId"));
        assertEquals("1", sent.param("companyId"));
        // A rejection is sent as faceStatus 1, and the store afterwards holds 1 for Alice's record
        // on unit 101.
        assertEquals("1", sent.param("faceStatus"));
        assertEquals("Wear no glasses", sent.param("remark"));
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("1", face(101, "alice@teslayun.test").get("faceStatus").getAsString());
        // The unit list hears of it and reloads.
        RecyclerView list = units.findViewById(R.id.recyclerView);
        // The wait succeeds only once the first list item carries the new status, and two
        // getUnitList requests (the first load and the reload) confirm that the list asked again.
        StandIn.await(() -> "1".equals(((GensetVO) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getFaceStatus()));
        assertEquals(2, server.received("faceController/getUnitList").size());
    }

    @Test
    public void aUnitIsRemovedThenTheWholeFaceAuthorityIsDeleted() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        BlushFaceControlAuditListActivity units = aliceUnits();
        View depot = unit(units, 1, 2);
        assertEquals("Genset Depot", text(depot, R.id.nameTV));
        // For this unit, the same label asks for confirmation instead of opening the review
        // screen.
        depot.findViewById(R.id.stateTV).performClick();
        confirm();
        StandIn.await(() -> "Removed".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Received removed = server.received("faceController/removeTeslayunAuthority").get(0);
        assertEquals("103", removed.param("unitId"));
        assertEquals("2", removed.param("userId"));
        // After the removal only Genset North is left, so unit(units, 0, 1) also waits for the
        // list to shrink to one item.
        assertEquals("Genset North", text(unit(units, 0, 1), R.id.nameTV));

        // Deleting the whole authority goes to the same removeTeslayunAuthority endpoint: the
        // second request there has no unitId but does carry companyId 1, and the screen then
        // finishes.
        units.findViewById(R.id.deleteAuditTV).performClick();
        confirm();
        StandIn.await(units::isFinishing);
        StandInServer.Received deleted = server.received("faceController/removeTeslayunAuthority").get(1);
        assertEquals(null, deleted.param("unitId"));
        assertEquals("1", deleted.param("companyId"));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Alice's record on unit 101, which the first removal did not touch, is gone too.
        assertEquals(null, face(101, "alice@teslayun.test"));
    }
}
