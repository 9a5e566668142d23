/*
 * Tests the video screen of genset 102. open logs in, loads the company's menu rights so the add
 * permission is known, then builds the screen with the genset as the home screen would. The first
 * test drives one camera row: a service check that fails until payVideoService adds a paid record
 * to the server's store, then play, stop and delete. The second test adds a camera through
 * AddEquipmentActivity and its QR scan, passing each child screen's result back by hand with
 * receiveResult. It then checks that the list grows while the first camera plays.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ezvizuikit.open.EZUIPlayer;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.VideoVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.manager.ManagerPresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Video monitoring of a unit: the service check, play and stop, delete, and adding a camera. */
@RunWith(RobolectricTestRunner.class)
public class VideoMonitoringActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen as the unit home opens it, after the home screen has loaded the menu rights. */
    private VideoMonitoringActivity open() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        // The rights query is awaited until unit_video_add is granted, so the screen built next
        // finds that right already loaded.
        ManagerPresenter.queryMenuByCompany(RuntimeEnvironment.getApplication(), null, false);
        StandIn.await(() -> RightsDataUtils.isJurisdiction("unit_video_add"));
        return Robolectric.buildActivity(VideoMonitoringActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoMonitoringActivity.class)
                        .putExtra(GensetVO.class.getName(), MapScreens.gensetVO(server, 102))).setup().get();
    }

    private static View row(VideoMonitoringActivity activity, int index) {
        RecyclerView list = activity.recyclerView;
        // Waits until the list has laid out more than index rows, so index 0 needs at least one
        // row.
        StandIn.await(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.equipmentNameTV)).getText().toString();
    }

    /** The video service of camera 1 is paid for (a payment the stand-in never makes itself). */
    private void payVideoService() {
        // The added record marks camera 1's service as paid, and the next service check reads it
        // from the store.
        JsonObject paid = new JsonObject();
        paid.addProperty("videoId", 1);
        paid.addProperty("success", true);
        server.store().getAsJsonObject("data").getAsJsonArray("videoServices").add(paid);
    }

    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first matching dialog in shown order, and null at once when none
            // matches. This differs from GensetScreens.dialogWith, which waits and keeps the last,
            // so callers here await a match first.
            if (d.isShowing() && d.findViewById(id) != null && d.findViewById(id).getVisibility() == View.VISIBLE) return d;
        }
        return null;
    }

    @Test
    public void aCameraIsCheckedForItsServiceThenPlayedStoppedAndDeleted() throws Exception {
        VideoMonitoringActivity activity = open();
        View row = row(activity, 0);
        assertEquals("Gate camera", name(row));
        EZUIPlayer player = row.findViewById(R.id.player);

        // Not paid for: the service can be bought, nothing plays.
        row.findViewById(R.id.frameLayout).performClick();
        // The unpaid check brings up a dialog holding openBtn; the check request carries camera id
        // 1, and the player stays hidden.
        StandIn.await(() -> shownDialogWith(R.id.openBtn) != null);
        assertEquals("1", server.received("chargeServerCheck/checkVideo").get(0).param("id"));
        assertEquals(View.GONE, player.getVisibility());
        // Dismissed so the buy dialog no longer counts as showing.
        shownDialogWith(R.id.openBtn).dismiss();

        payVideoService();
        // With the paid record, the second check passes and the player starts. A further click on
        // the same frame stops it at once without another check, so two checks are counted in all.
        row.findViewById(R.id.frameLayout).performClick();
        StandIn.await(player::isPlaying);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.defaultIV).getVisibility());
        row.findViewById(R.id.frameLayout).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(2, server.received("chargeServerCheck/checkVideo").size());

        row.findViewById(R.id.deleteLL).performClick();
        StandIn.await(() -> shownDialogWith(R.id.dialogPositiveBtn) != null);
        shownDialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        // After confirming, the screen is finished updating when its empty-state text shows. The
        // delete request named camera 1, and the adapter is empty.
        StandIn.await(() -> activity.findViewById(R.id.noDataTV).getVisibility() == View.VISIBLE);
        assertEquals("1", server.received("yingshi/deleteUnitVideo").get(0).param("id"));
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aCameraAddedFromItsScannedLabelJoinsTheListWhileAnotherPlays() throws Exception {
        VideoMonitoringActivity activity = open();
        payVideoService();
        View row = row(activity, 0);
        row.findViewById(R.id.frameLayout).performClick();
        // The first camera is playing before the add starts, so the add is tested while a player
        // is active.
        StandIn.await(((EZUIPlayer) row.findViewById(R.id.player))::isPlaying);

        activity.findViewById(R.id.addIV).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // The add screen is started for a result, with 1014 as its request code.
        assertEquals(1014, add.requestCode);
        AddEquipmentActivity addActivity = Robolectric.buildActivity(AddEquipmentActivity.class, add.intent).setup().get();
        // Granted before the scan is tapped, as the scan needs the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        addActivity.findViewById(R.id.scanLL).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(addActivity).getNextStartedActivityForResult();
        EquipmentQRScanActivity scanActivity = Robolectric.buildActivity(EquipmentQRScanActivity.class, scan.intent).setup().get();
        // The scanned label has three lines: the second fills the serial field, and the third is
        // sent as validateCode.
        scanActivity.onScanQRCodeSuccess("https://open.ys7.com\nD30000002\nZXCVBN");
        // receiveResult delivers the scan screen's result code and intent to the add screen as if
        // it had returned.
        shadowOf(addActivity).receiveResult(scan.intent, shadowOf(scanActivity).getResultCode(), shadowOf(scanActivity).getResultIntent());
        assertEquals("D30000002", ((UtilityView) addActivity.findViewById(R.id.serialUV)).getContentText());
        ((UtilityView) addActivity.findViewById(R.id.nameUV)).getInputEditText().setText("Yard camera");
        addActivity.findViewById(R.id.rightTV).performClick();
        // The add screen finishes after saving, and its addUnitVideo request carried unit 102 and
        // the scanned code.
        StandIn.await(addActivity::isFinishing);
        StandInServer.Received added = server.received("yingshi/addUnitVideo").get(0);
        assertEquals("102", added.param("unitId"));
        assertEquals("ZXCVBN", added.param("validateCode"));

        // The add screen's result is handed back by hand; afterwards the adapter holds the
        // original camera first and the new one second.
        shadowOf(activity).receiveResult(add.intent, shadowOf(addActivity).getResultCode(), shadowOf(addActivity).getResultIntent());
        StandIn.await(() -> activity.baseQuickAdapter.getData().size() == 2);
        assertEquals("Gate camera", ((VideoVO) activity.baseQuickAdapter.getData().get(0)).getName());
        assertEquals("Yard camera", ((VideoVO) activity.baseQuickAdapter.getData().get(1)).getName());
    }
}
