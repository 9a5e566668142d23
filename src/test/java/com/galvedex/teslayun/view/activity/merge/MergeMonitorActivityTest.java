/*
 * Checks a group's live panel as the groups list opens it: unit rows and bus power totals, a
 * repeat query every five seconds, a unit's details, editing the group, and removal. RxJava's
 * computation scheduler is swapped for a TestScheduler just before the panel is built, so the poll
 * fires only when a test advances that clock. alarms edits the server's store so that the next
 * answer differs. The creator's delete sends only the group id, while leaving a shared group also
 * sends userIds. tearDown restores the schedulers, cancels the app's static timer and idles the
 * looper before stopping the server.
 */
package com.galvedex.teslayun.view.activity.merge;

import static com.galvedex.teslayun.view.activity.merge.MergeScreens.dialogWith;
import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.merge.MergeScreens.rows;
import static com.galvedex.teslayun.view.activity.merge.MergeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.RxTimerUtil;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** A group's live panel as the groups list opens it: values, polling, a unit's details, delete or leave. */
@RunWith(RobolectricTestRunner.class)
public class MergeMonitorActivityTest {

    /**
     * Set by each test; alarms and tearDown both use it.
     */
    private StandInServer server;

    /** The clock of the panel's 5 s polling: it moves only when a test moves it. */
    private final TestScheduler clock = new TestScheduler();

    /** A unit of the store, its alarms set as the panel's next answer shows them. */
    private void alarms(long unitId, int count) {
        // Holds the server object's lock during the edit, so it cannot interleave with other code
        // that takes the same lock.
        synchronized (server) {
            for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("gensets")) {
                // Every genset whose id matches gets the new alarmCount; an id missing from the
                // store changes nothing.
                if (e.getAsJsonObject().get("id").getAsLong() == unitId) e.getAsJsonObject().addProperty("alarmCount", count);
            }
        }
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the test clock does not carry into the next
        // test.
        RxJavaHooks.reset();
        // The panel's poll timer is the app's one static timer.
        RxTimerUtil.cancel();
        // Drains posted main-thread work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Logs in and opens the monitor of the first group, its poll timer on the test clock. */
    private MergeMonitorActivity openTheFirstGroup() throws Exception {
        MergeScreens.login("demo@teslayun.test");
        MergeManagerActivity manager = Robolectric.buildActivity(MergeManagerActivity.class,
                new Intent().putExtra("MERGE_TYPE", MergeManagerActivity.MERGE)).setup().get();
        // Row 0 is the user's own merge, Harbour Parallel.
        rows(manager, R.id.recyclerView, 2).getChildAt(0).performClick();
        // The hook is set after the list is done and before the panel is built, so the panel's
        // scheduling from here on uses the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        return Robolectric.buildActivity(MergeMonitorActivity.class, next(manager)).setup().get();
    }

    @Test
    public void theUnitsAreWatchedEveryFiveSecondsAndTheCreatorDeletesTheGroup() throws Exception {
        server = StandIn.start(null);
        MergeMonitorActivity monitor = openTheFirstGroup();
        RecyclerView units = rows(monitor, R.id.recyclerView, 2);
        // The panel asks for unit status by group id 1.
        assertEquals("1", server.received("unitGrop/queryUnitStatus").get(0).param("groupId"));
        assertEquals("Harbour Parallel", text(monitor.getWindow().getDecorView(), R.id.titleTV));
        assertEquals("Genset North", text(units.getChildAt(0), R.id.nameTV));
        // The state text carries the unit's alarm count from the store, 0 for Genset North at
        // first.
        assertEquals("Running（0Alarm）", text(units.getChildAt(0), R.id.monitorTV));
        // The three line voltages are shown joined by slashes.
        assertEquals("400/401/399V", text(units.getChildAt(0), R.id.ulTV));
        assertEquals("Stopped（2Alarm）", text(units.getChildAt(1), R.id.monitorTV));
        assertEquals("Bus active power：150.0kW  Bus reactive power：40.0kvar", text(monitor.getWindow().getDecorView(), R.id.powerTV));
        // Five seconds on, the panel asks again and shows what changed.
        alarms(101, 1);
        // Advancing 5 s fires exactly one poll, so status has been asked twice in all, and the new
        // count of 1 shows.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        StandIn.await(() -> "Running（1Alarm）".equals(text(units.getChildAt(0), R.id.monitorTV)));
        assertEquals(2, server.received("unitGrop/queryUnitStatus").size());
        View north = units.getChildAt(0);

        // bottomLL opens the unit's live details, which loads the unit by id 101.
        north.findViewById(R.id.bottomLL).performClick();
        Intent details = next(monitor);
        assertEquals(RealTimeInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", server.received("unit/getUnitById").get(0).param("id"));

        // updateIV opens the edit form for this group.
        monitor.findViewById(R.id.updateIV).performClick();
        Intent edit = next(monitor);
        AddMergeActivity update = Robolectric.buildActivity(AddMergeActivity.class, edit).setup().get();
        // The group's units load into the form.
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) update.findViewById(R.id.recyclerView)).getAdapter()).getData().size() == 2);
        ((UtilityView) update.findViewById(R.id.nameUV)).getInputEditText().setText("Harbour Pair");
        // Idles so the name change has landed before the save.
        shadowOf(Looper.getMainLooper()).idle();
        update.findViewById(R.id.rightTV).performClick();
        StandIn.await(update::isFinishing);
        JsonObject saved = server.received("unitGrop/add").get(0).json.getAsJsonObject().getAsJsonObject("gensetVO");
        // The save carries id 1, so the same add call updates this group instead of creating one.
        assertEquals("1", saved.get("id").getAsString());
        assertEquals("Harbour Pair", saved.get("name").getAsString());
        assertEquals("101,102", saved.get("unitIds").getAsString());
        // Records how many detail loads there have been so far, so the test can prove the panel
        // loads again after the edit.
        int loads = server.received("unitGrop/queryGropDetail").size();
        // Raises unit 102's alarms, so the reload shows in row 1.
        alarms(102, 3);
        // Returning from the edit makes the panel load the group and its status again.
        shadowOf(monitor).receiveResult(edit, shadowOf(update).getResultCode(), null);
        StandIn.await(() -> "Stopped（3Alarm）".equals(text(units.getChildAt(1), R.id.monitorTV)));
        assertTrue(server.received("unitGrop/queryGropDetail").size() > loads);

        monitor.findViewById(R.id.deleteIV).performClick();
        // The dialog's positive button confirms the delete.
        dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        StandIn.await(monitor::isFinishing);
        // The panel finishes with result code 1, the code the list reloads on in the next test.
        assertEquals(1, shadowOf(monitor).getResultCode());
        StandInServer.Received delete = server.received("unitGrop/deleteUnitOrUser").get(0);
        assertEquals("1", delete.param("id"));
        // The creator sends no userIds, so the group itself is deleted.
        assertNull(delete.param("userIds"));
    }

    @Test
    public void aGroupSharedWithTheUserIsLeftNotDeleted() throws Exception {
        server = StandIn.start(null);
        MergeScreens.login("demo@teslayun.test");
        MergeManagerActivity manager = Robolectric.buildActivity(MergeManagerActivity.class,
                new Intent().putExtra("MERGE_TYPE", MergeManagerActivity.MERGE)).setup().get();
        // Row 1 is the merge shared with the user.
        rows(manager, R.id.recyclerView, 2).getChildAt(1).performClick();
        Intent open = next(manager);
        MergeMonitorActivity monitor = Robolectric.buildActivity(MergeMonitorActivity.class, open).setup().get();
        rows(monitor, R.id.recyclerView, 2);
        // On a shared group the share, edit and members buttons are hidden, and only removal is
        // left.
        assertEquals(View.GONE, monitor.findViewById(R.id.shareIV).getVisibility());
        assertEquals(View.GONE, monitor.findViewById(R.id.updateIV).getVisibility());
        assertEquals(View.GONE, monitor.findViewById(R.id.memberIV).getVisibility());

        monitor.findViewById(R.id.deleteIV).performClick();
        dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        StandIn.await(monitor::isFinishing);
        StandInServer.Received leave = server.received("unitGrop/deleteUnitOrUser").get(0);
        assertEquals("2", leave.param("id"));
        // Leaving sends group id 2 with userIds 1.
        assertEquals("1", leave.param("userIds"));
        shadowOf(manager).receiveResult(open, shadowOf(monitor).getResultCode(), null);
        // After the result the list reloads without the group that was left.
        RecyclerView left = rows(manager, R.id.recyclerView, 1);
        assertEquals("Harbour Parallel", text(left.getChildAt(0), R.id.nameTV));
    }

    @Test
    public void aBlankReactivePowerStillShowsTheUnitsAndTheActivePowerTotal() throws Exception {
        server = StandIn.start(null);
        // Blanks unit 101's stored live value with id 511 before anything loads, under the
        // server's lock.
        synchronized (server) {
            for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("groupLiveData")) {
                JsonObject value = e.getAsJsonObject();
                if (value.get("unitId").getAsLong() == 101 && value.get("id").getAsInt() == 511) value.addProperty("dataValue", "");
            }
        }
        MergeMonitorActivity monitor = openTheFirstGroup();
        RecyclerView units = rows(monitor, R.id.recyclerView, 2);
        assertEquals("Genset North", text(units.getChildAt(0), R.id.nameTV));
        assertEquals("400/401/399V", text(units.getChildAt(0), R.id.ulTV));
        // The blank value counts as 0.0 in the reactive total, while the active total stays at
        // 150.0.
        assertEquals("Bus active power：150.0kW  Bus reactive power：0.0kvar", text(monitor.getWindow().getDecorView(), R.id.powerTV));
    }
}
