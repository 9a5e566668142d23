/*
 * Tests CatDetailActivity and the screens it leads to against a StandIn server whose JSON store is
 * read and changed through item. A cat opens either from the list or with TITLE_KEY naming
 * GensetDetailHomeActivity. The tests check which fields the joined account may see or edit, and
 * that edits from CatCommonEditActivity and ChoiceDeptActivity are saved as host/registerHost and
 * the type popup through unit/checkTeslaYunHost. They also cover unbinding, rebinding through
 * RebindCatActivity and CatStatusActivity's polling. Started screens are built by hand from the
 * recorded intent, and their results are fed back with receiveResult.
 */
package com.galvedex.teslayun.view.activity.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.activity.member.ChoiceDeptActivity;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** One cat's details, its unbinding, rebinding a unit to a cat and the cat's status. */
@RunWith(RobolectricTestRunner.class)
public class CatDetailActivityTest {

    private StandInServer server;

    /** The clock of the status screen's 3 s polling: it moves only when the test moves it. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers, so the TestScheduler installed by the polling test
        // does not hold back timers in the next test.
        RxJavaHooks.reset();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Returns the first object in a store collection whose field, read as a string, equals value;
     * numbers match too, so "103" finds id 103. Returns null when nothing matches. The object
     * returned is the store's own, so changing it changes the store.
     */
    private JsonObject item(String collection, String field, String value) {
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static String content(android.app.Activity screen, int id) {
        return ((UtilityView) screen.findViewById(id)).getContentText();
    }

    /**
     * Waits for the latest dialog to show, then presses its positive button. Used to confirm the
     * unbind.
     */
    private static void positive() {
        Dialog[] shown = new Dialog[1];
        StandIn.await(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        shown[0].findViewById(R.id.dialogPositiveBtn).performClick();
    }

    /** Logs the manager in and opens cat H10002's details, its rights loaded. */
    private CatDetailActivity openCatH10002AsTheManager() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        Intent intent = new Intent().putExtra(CatVO.class.getName(), new Gson().fromJson(item("cats", "hostId", "H10002"), CatVO.class));
        CatDetailActivity detail = Robolectric.buildActivity(CatDetailActivity.class, intent).setup().get();
        // The genset button becoming visible is taken as the sign that the account's rights have
        // loaded.
        StandIn.await(() -> detail.findViewById(R.id.queryGensetBtn).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void fromTheListACatIsRenamedAndMovedToAnotherDepartment() throws Exception {
        CatDetailActivity detail = openCatH10002AsTheManager();
        // The rights let the manager see the control code but not the lock code; unbinding is the genset's.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.controlCodeUV).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lockCodeUV).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.unBindBtn).getVisibility());
        assertEquals("Genset South", content(detail, R.id.unitNameUV));
        assertEquals("8986000000000000002", content(detail, R.id.trafficCardNumUV));

        detail.findViewById(R.id.unitNameUV).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // Renaming opens the common edit screen for a result with request code 102. The result is
        // handed back by hand below.
        assertEquals(102, edit.requestCode);
        ActivityController<CatCommonEditActivity> editing = Robolectric.buildActivity(CatCommonEditActivity.class, edit.intent).setup();
        CatCommonEditActivity editor = editing.get();
        ((UtilityView) editor.findViewById(R.id.contentUV)).getInputEditText().setText("South Yard");
        editor.findViewById(R.id.rightTV).performClick();
        StandIn.await(editor::isFinishing);
        // The rename is saved together with the cat's other fields, so the flow card number goes
        // along unchanged.
        StandInServer.Received saved = server.received("host/registerHost").get(0);
        assertEquals("H10002", saved.param("hostId"));
        assertEquals("South Yard", saved.param("unitName"));
        assertEquals("8986000000000000002", saved.param("flowCard"));
        assertEquals("South Yard", item("cats", "hostId", "H10002").get("unitName").getAsString());
        // Robolectric does not route results between activities built by hand, so the editor's
        // result code and intent are given to the detail screen directly.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        editing.pause().stop().destroy();
        assertEquals("South Yard", content(detail, R.id.unitNameUV));

        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.departmentUV).performClick();
        Intent choose = null;
        // Drains every started intent from the application and keeps the ChoiceDeptActivity one,
        // skipping any others still queued.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ChoiceDeptActivity.class.getName().equals(next.getComponent().getClassName())) choose = next;
        }
        ChoiceDeptActivity dept = Robolectric.buildActivity(ChoiceDeptActivity.class, choose).setup().get();
        RecyclerView tree = dept.findViewById(R.id.recyclerView1);
        // Needs at least three rows. Row 1 is the Operations department, whose id must come back
        // as authorityId 11.
        StandIn.await(() -> tree.getChildCount() >= 3);
        assertEquals("Operations", ((TextView) tree.getChildAt(1).findViewById(R.id.nameTV)).getText().toString());
        // Clicking the row's leftRL selects the department, and rightTV confirms and saves it.
        tree.getChildAt(1).findViewById(R.id.leftRL).performClick();
        dept.findViewById(R.id.rightTV).performClick();
        StandIn.await(dept::isFinishing);
        // The second registerHost request, after the rename's, carries the chosen department's id.
        assertEquals("11", server.received("host/registerHost").get(1).param("authorityId"));
        assertEquals("11", item("cats", "hostId", "H10002").get("authorityId").getAsString());
        assertEquals("Operations", content(detail, R.id.departmentUV));
    }

    @Test
    public void aTypePickedAfterARenameIsSavedWithTheCat() throws Exception {
        CatDetailActivity detail = openCatH10002AsTheManager();
        detail.findViewById(R.id.unitNameUV).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // As on a device, the edit screen gets the intent parceled: its own copy of the cat.
        Parcel parcel = Parcel.obtain();
        edit.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The edit screen works on its own CatVO, so the detail screen learns of the rename only
        // through the result.
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ActivityController<CatCommonEditActivity> editing = Robolectric.buildActivity(CatCommonEditActivity.class, delivered).setup();
        CatCommonEditActivity editor = editing.get();
        ((UtilityView) editor.findViewById(R.id.contentUV)).getInputEditText().setText("South Yard");
        editor.findViewById(R.id.rightTV).performClick();
        StandIn.await(editor::isFinishing);
        shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        editing.pause().stop().destroy();

        // The cat was "4G"; the user picks "2G" from the type list.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.catTypeUV).performClick();
        PopupWindow[] popup = new PopupWindow[1];
        StandIn.await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && ((RecyclerView) popup[0].getContentView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        View first = ((RecyclerView) popup[0].getContentView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("2G", ((TextView) first.findViewById(R.id.nameTV)).getText().toString());
        // The rename told other screens of the cat already: the type's save tells them once more.
        long told = catBroadcasts();
        first.performClick();
        // Waits for a new cat broadcast as the sign that the type save finished. The count taken
        // before keeps the rename's broadcast from ending the wait.
        StandIn.await(() -> catBroadcasts() > told);
        assertEquals("2G", server.received("unit/checkTeslaYunHost").get(0).param("netWorkType"));
        assertEquals("2G", item("cats", "hostId", "H10002").get("netWorkType").getAsString());
        assertEquals("2G", content(detail, R.id.catTypeUV));
    }

    /**
     * Counts every NOTIFY_CAT_BROADCAST the application has sent so far, a total that only grows
     * during a test.
     */
    private static long catBroadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(b -> "NOTIFY_CAT_BROADCAST".equals(b.getAction())).count();
    }

    /** The cat's details as its genset's home opens them. */
    private CatDetailActivity fromGenset(String hostId) {
        // With TITLE_KEY naming the genset home, these tests expect unbinding to show and the
        // department field to hide.
        Intent intent = new Intent().putExtra(CatVO.class.getName(), new Gson().fromJson(item("cats", "hostId", hostId), CatVO.class))
                .putExtra("TITLE_KEY", GensetDetailHomeActivity.class.getName());
        return Robolectric.buildActivity(CatDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anOperatorSeesTheControlCodeButMayNeitherEditNorUnbindTheCat() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("alice@teslayun.test");
        CatDetailActivity detail = fromGenset("H10003");
        UtilityView controlCode = detail.findViewById(R.id.controlCodeUV);
        StandIn.await(() -> controlCode.getVisibility() == View.VISIBLE);
        // The operator sees the code, but its arrow is invisible. Clicking the code or the flow
        // card field then starts nothing for a result.
        assertEquals(View.INVISIBLE, controlCode.getRightImageView().getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.unBindBtn).getVisibility());
        controlCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.trafficCardNumUV).performClick();
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    @Test
    public void fromItsGensetACatIsUnboundThenAnotherBoundAndPolledUntilOnline() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        CatDetailActivity detail = fromGenset("H10003");
        StandIn.await(() -> detail.findViewById(R.id.unBindBtn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.departmentUV).getVisibility());
        detail.findViewById(R.id.unBindBtn).performClick();
        positive();
        // Waits for both the unbind request and the screen closing.
        StandIn.await(() -> !server.received("unit/unbind").isEmpty() && detail.isFinishing());
        assertEquals("103", server.received("unit/unbind").get(0).param("unitId"));
        // Unbinding removes the link on both sides of the store: the genset's hostId and the cat's
        // unitId.
        assertFalse(item("gensets", "id", "103").has("hostId"));
        assertFalse(item("cats", "hostId", "H10003").has("unitId"));

        // hostStatus "1" puts H20001 offline, so the status screen first shows Offline.
        item("cats", "hostId", "H20001").addProperty("hostStatus", "1");
        GensetVO genset = new Gson().fromJson(item("gensets", "id", "103"), GensetVO.class);
        RebindCatActivity rebind = Robolectric.buildActivity(RebindCatActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), genset)).setup().get();
        assertEquals(View.GONE, rebind.findViewById(R.id.joinTipLL).getVisibility());

        // H10001 drives another genset.
        ((UtilityView) rebind.findViewById(R.id.inputCatIDUV)).getInputEditText().setText("H10001");
        rebind.findViewById(R.id.registerBtn).performClick();
        // A cat already bound to another genset is refused with a toast, and no screen starts.
        StandIn.await(() -> "This cat is bound to another genset".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(rebind).getNextStartedActivity());

        // Lets the refused attempt's main-thread work finish before new text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((UtilityView) rebind.findViewById(R.id.inputCatIDUV)).getInputEditText().setText("H20001");
        rebind.findViewById(R.id.registerBtn).performClick();
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(rebind).getNextStartedActivity()) != null);
        StandInServer.Received check = server.received("unit/checkTeslaYunHost").get(1);
        // The accepted bind sends genset 103 and department 1, and afterwards the store links both
        // sides.
        assertEquals("103", check.param("unitId"));
        assertEquals("1", check.param("deptId"));
        assertEquals("H20001", item("gensets", "id", "103").get("hostId").getAsString());
        assertEquals("103", item("cats", "hostId", "H20001").get("unitId").getAsString());

        // Installed before the status screen is built, so its polling timer runs on clock and
        // fires only when advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        ActivityController<CatStatusActivity> polling = Robolectric.buildActivity(CatStatusActivity.class, next[0]).setup();
        CatStatusActivity status = polling.get();
        TextView state = status.findViewById(R.id.catStateTV);
        StandIn.await(() -> "Offline".contentEquals(state.getText()));
        // Marks the cat online (hostStatus "0") while holding the server's monitor.
        synchronized (server) {
            item("cats", "hostId", "H20001").addProperty("hostStatus", "0");
        }
        // One polling period of 3 s, so the poll fetches the cat again and sees it online.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        StandIn.await(() -> "Online".contentEquals(state.getText()));
        // The second getTeslaYunHost request, sent after the clock moved, asks for H20001.
        assertEquals("H20001", server.received("host/getTeslaYunHost").get(1).param("hostId"));
        status.findViewById(R.id.saveBtn).performClick();
        // Leaving the screen stops its polling.
        polling.pause();
        // Saving leads to the genset's controller edit screen, chosen by genset_detail_edit_type,
        // and passes the rebound genset now carrying H20001.
        Intent controller = shadowOf(status).getNextStartedActivity();
        assertEquals("genset_detail_edit_controller", controller.getStringExtra("genset_detail_edit_type"));
        assertEquals("H20001", ((GensetVO) controller.getSerializableExtra(GensetVO.class.getName())).getHostId());
    }
}
