/*
 * Works unit 102's maintenance list through the three ways it opens GensetMaintainAddActivity: the
 * add button, a row's handle button and a row's set button, then deletes a row. Each form is built
 * from the intent the list started for a result, saves through the server and finishes; the list
 * shows the server's new state either on receiving the result or after the delete's confirm
 * dialog. The store starts with two items, ids 1 and 2, and the asserts read both the requests the
 * server received and the store it changed.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

/** A genset's maintenance items: add, set, handle with its records, delete. */
@RunWith(RobolectricTestRunner.class)
public class GensetMaintenanceTypeActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the home's maintenance tile opens it, its items shown. */
    private GensetMaintenanceTypeActivity open() {
        GensetMaintenanceTypeActivity items = Robolectric.buildActivity(GensetMaintenanceTypeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        // Waits until both stored items are in the adapter, so each test starts from a loaded
        // list.
        StandIn.await(() -> count(items) == 2);
        return items;
    }

    private static int count(GensetMaintenanceTypeActivity items) {
        // Counts the adapter's data, not the child views, which cover only rows laid out on
        // screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) items.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** The item's row, scrolled into view. */
    private static View row(GensetMaintenanceTypeActivity items, int index) {
        RecyclerView list = items.findViewById(R.id.recyclerView);
        // Scrolling and then idling the main looper lays the row out, so
        // findViewHolderForAdapterPosition has a holder to return even for an index past the
        // visible rows.
        list.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void type(Activity activity, int field, String text) {
        ((UtilityView) activity.findViewById(field)).getInputEditText().setText(text);
    }

    @Test
    public void anAddedItemIsSavedAndTheListReloads() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetMaintenanceTypeActivity items = open();
        assertEquals("2 maintenance items", GensetScreens.text(items, R.id.dateTV));
        items.findViewById(R.id.addButton).performClick();
        ShadowActivity.IntentForResult add = shadowOf(items).getNextStartedActivityForResult();
        GensetMaintainAddActivity form = Robolectric.buildActivity(GensetMaintainAddActivity.class, add.intent).setup().get();
        type(form, R.id.nameUV, "Coolant");
        type(form, R.id.cycleUV, "30");
        type(form, R.id.remindUV, "5");
        GensetScreens.tap(form.findViewById(R.id.rightTV));
        StandIn.await(form::isFinishing);
        JsonObject sent = server.received("maintain/addMaintainTypeNew").get(0).params();
        assertEquals("Coolant", sent.get("name").getAsString());
        // A new item goes out with mainTypeId 0 and no id; the set form later sends mainTypeId 1
        // with the item's id, so these two fields tell an add from a change.
        assertEquals(0, sent.get("mainTypeId").getAsInt());
        assertEquals(30, sent.get("cycleValue").getAsInt());
        assertEquals(5, sent.get("reminderDays").getAsInt());
        assertFalse(sent.has("id"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The list reloads only on getting the form's result, delivered by hand here; the new item
        // comes third, at index 2.
        shadowOf(items).receiveResult(add.intent, Activity.RESULT_OK, null);
        StandIn.await(() -> "3 maintenance items".equals(GensetScreens.text(items, R.id.dateTV)));
        assertEquals("Coolant", GensetScreens.text(row(items, 2), R.id.nameTV));
    }

    @Test
    public void aHandledItemCountsItsNewRecord() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetMaintenanceTypeActivity items = open();
        GensetScreens.tap(row(items, 0).findViewById(R.id.handleBtn));
        GensetMaintainAddActivity form = Robolectric.buildActivity(GensetMaintainAddActivity.class,
                shadowOf(items).getNextStartedActivityForResult().intent).setup().get();
        // The handle form hides the cycle field and sends an addflow record for item 1 dated today
        // in DateUtils' year-month-day form.
        assertEquals(View.GONE, form.findViewById(R.id.cycleUV).getVisibility());
        type(form, R.id.remarkUV, "Filter too");
        GensetScreens.tap(form.findViewById(R.id.rightTV));
        StandIn.await(form::isFinishing);
        JsonObject sent = server.received("maintain/addflow").get(0).params();
        assertEquals("1", sent.get("typeId").getAsString());
        String today = DateUtils.dateToYMDStr(new Date());
        assertEquals(today, sent.get("maintainDate").getAsString());
        // The item's stored count becomes 3, the number of records its list then shows.
        assertEquals("3", GensetScreens.item(server, "maintainTypes", 1).get("maintainCount").getAsString());

        // The item's row opens its records, the new one among them.
        GensetScreens.tap(row(items, 0));
        // Tapping the row itself, not a button, starts the records screen with the item's
        // GensetMaintainTypeVO, whose id it sends to queryflow.
        Intent records = shadowOf(items).getNextStartedActivityForResult().intent;
        assertEquals("1", ((GensetMaintainTypeVO) records.getSerializableExtra(GensetMaintainTypeVO.class.getName())).getId());
        GensetMaintainRecordActivity list = Robolectric.buildActivity(GensetMaintainRecordActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);
        // The new record is the third and last, so it is scrolled into view before its remark is
        // read.
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", server.received("maintain/queryflow").get(0).param("typeId"));
        assertEquals("Filter too", GensetScreens.text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.remarkTV));
    }

    @Test
    public void settingsChangeTheItemAndDeleteRemovesIt() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetMaintenanceTypeActivity items = open();
        GensetScreens.tap(row(items, 1).findViewById(R.id.setBtn));
        GensetMaintainAddActivity form = Robolectric.buildActivity(GensetMaintainAddActivity.class,
                shadowOf(items).getNextStartedActivityForResult().intent).setup().get();
        // The form opens filled with the item's stored cycle of 250.
        assertEquals("250", ((UtilityView) form.findViewById(R.id.cycleUV)).getContentText());
        type(form, R.id.cycleUV, "300");
        type(form, R.id.hourUV, "600");
        GensetScreens.tap(form.findViewById(R.id.rightTV));
        StandIn.await(form::isFinishing);
        JsonObject sent = server.received("maintain/addMaintainTypeNew").get(0).params();
        assertEquals("2", sent.get("id").getAsString());
        assertEquals(0, sent.get("optType").getAsInt());
        assertEquals(1, sent.get("mainTypeId").getAsInt());
        // The stored next maintenance hour becomes 900, the 600 typed as the hour plus the new
        // cycle of 300.
        assertEquals("900", GensetScreens.item(server, "maintainTypes", 2).get("nextMaintainHour").getAsString());

        GensetScreens.tap(row(items, 1).findViewById(R.id.deleteBtn));
        // Delete asks first; only the dialog's positive button sends appDeleteByIds with the
        // item's id, after which the list drops to one row and the store loses item 2.
        GensetScreens.dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        StandIn.await(() -> count(items) == 1);
        assertEquals("2", server.received("maintain/appDeleteByIds").get(0).param("ids"));
        assertEquals(null, GensetScreens.item(server, "maintainTypes", 2));
    }
}
