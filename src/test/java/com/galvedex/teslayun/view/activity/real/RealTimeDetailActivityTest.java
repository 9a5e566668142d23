/*
 * Tests RealTimeDetailActivity by reaching it the way a user does. fromDashboard starts a
 * logged-in server, opens the dashboard on tab 1, waits for the user's rights, taps the live-data
 * button and builds the started screen from its intent. Child screens (renaming and the
 * hidden-parameter list) are built the same way from the intents the detail screen starts. Their
 * results go back through receiveResult so the detail screen reloads. The assertions check the
 * requests the server received and the texts found in the view tree.
 */
package com.galvedex.teslayun.view.activity.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** All live parameters by category, opened from the dashboard; renaming them and choosing the visible ones. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeDetailActivityTest {

    /**
     * Set by fromDashboard, so each call replaces it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        RealScreens.stop(server);
    }

    /** The dashboard's "Live data" button on its Engine tab, once the user's rights are in. */
    private RealTimeDetailActivity fromDashboard(long unitId) throws Exception {
        server = RealScreens.startLoggedIn();
        // Tab 1 is the dashboard's Engine tab, which the detail screen is expected to open on.
        Intent intent = new Intent().putExtra(GensetVO.class.getName(), RealScreens.genset(server, unitId)).putExtra("adapter_real_time", 1);
        RealTimeInfoActivity info = Robolectric.buildActivity(RealTimeInfoActivity.class, intent).setup().get();
        // The rights are in: the share (a default unit's menu) icon shows.
        StandIn.await(() -> info.findViewById(R.id.rightIV).getVisibility() == View.VISIBLE);
        // The menu query has already been answered, so the icon's visibility reflects the rights
        // rather than a default.
        assertFalse(server.received("v5/app/user/queryMenuByCompany").isEmpty());
        info.findViewById(R.id.detailBtn).performClick();
        return Robolectric.buildActivity(RealTimeDetailActivity.class, RealScreens.started(info, RealTimeDetailActivity.class)).setup().get();
    }

    /**
     * The decor view covers the whole window, so searches also reach the toolbar.
     */
    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void parametersAreListedByCategoryFromTheCallersTab() throws Exception {
        RealTimeDetailActivity detail = fromDashboard(102);
        // "24.6V" appears only once values are drawn with their units, so the lists are filled
        // when the assertions run.
        StandIn.await(() -> RealScreens.find(root(detail), "24.6V") != null);
        assertEquals(Arrays.toString(new String[]{LanguageUtil.getLanguageContent("unitshidian"), LanguageUtil.getLanguageContent("unitfadian"),
                LanguageUtil.getLanguageContent("unitengine"), LanguageUtil.getLanguageContent("unitpassageway")}), Arrays.toString(detail.mTitles));
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertTrue(RealScreens.find(root(detail), "Battery voltage") != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rightIV).getVisibility());
    }

    @Test
    public void renamingSendsOnlyTheChangedRowAndResetRestoresTheDefaults() throws Exception {
        RealTimeDetailActivity detail = fromDashboard(102);
        StandIn.await(() -> RealScreens.find(root(detail), "Engine speed") != null);
        // rightIV starts the rename screen for unit 102.
        detail.findViewById(R.id.rightIV).performClick();
        Intent editIntent = RealScreens.started(detail, RealTimeEditInfoActivity.class);
        RealTimeEditInfoActivity edit = Robolectric.buildActivity(RealTimeEditInfoActivity.class, editIntent).setup().get();
        StandIn.await(() -> RealScreens.find(root(edit), "Engine speed") != null);
        ((EditText) RealScreens.find(root(edit), "Engine speed")).setText("Speed");
        edit.findViewById(R.id.saveBtn).performClick();
        StandIn.await(edit::isFinishing);
        // The save sends only the changed row, here code 182 with its new name; the unchanged rows
        // are left out of the list.
        JsonObject renamed = server.received("unit/addUnitRunDataParams").get(0).params().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, server.received("unit/addUnitRunDataParams").get(0).params().getAsJsonArray("list").size());
        assertEquals("182", renamed.get("codeId").getAsString());
        assertEquals("Speed", renamed.get("name").getAsString());
        assertEquals(20004, shadowOf(edit).getResultCode());
        // The result is delivered by hand with no data; the detail screen reloads its names on
        // this code.
        shadowOf(detail).receiveResult(editIntent, 20004, null);
        StandIn.await(() -> RealScreens.find(root(detail), "Speed") != null);

        detail.findViewById(R.id.rightIV).performClick();
        editIntent = RealScreens.started(detail, RealTimeEditInfoActivity.class);
        RealTimeEditInfoActivity reset = Robolectric.buildActivity(RealTimeEditInfoActivity.class, editIntent).setup().get();
        // reductionBtn asks for confirmation first; confirm clicks the dialog's positive button,
        // which sends the reset request.
        reset.findViewById(R.id.reductionBtn).performClick();
        RealScreens.confirm();
        StandIn.await(reset::isFinishing);
        assertEquals("0", server.received("unit/deleteUnitRunDataParam").get(0).param("viewType"));
        // Whatever result code the reset screen set is passed through unchanged.
        shadowOf(detail).receiveResult(editIntent, shadowOf(reset).getResultCode(), null);
        StandIn.await(() -> RealScreens.find(root(detail), "Engine speed") != null);
    }

    @Test
    public void hiddenParametersLeaveTheListAndADefaultUnitOffersNoEditing() throws Exception {
        RealTimeDetailActivity detail = fromDashboard(102);
        StandIn.await(() -> RealScreens.find(root(detail), "Battery voltage") != null);
        // addIV opens the visibility list, where tapping a row toggles that parameter.
        detail.findViewById(R.id.addIV).performClick();
        Intent settingIntent = RealScreens.started(detail, RealTimeSettingListActivity.class);
        RealTimeSettingListActivity setting = Robolectric.buildActivity(RealTimeSettingListActivity.class, settingIntent).setup().get();
        RealScreens.tap(root(setting), "Battery voltage");
        setting.findViewById(R.id.saveBtn).performClick();
        StandIn.await(setting::isFinishing);
        StandInServer.Received hidden = server.received("unit/addUnitParamHidden").get(0);
        // Battery voltage is code 570, sent as the only hidden id.
        assertEquals("570", hidden.param("ids"));
        assertEquals("0", hidden.param("viewType"));
        shadowOf(detail).receiveResult(settingIntent, shadowOf(setting).getResultCode(), null);
        // After the result comes back, the hidden row leaves the list while the others stay.
        StandIn.await(() -> RealScreens.find(root(detail), "Battery voltage") == null);
        assertTrue(RealScreens.find(root(detail), "Engine speed") != null);

        // Stopped here before fromDashboard starts a second server for unit 101.
        RealScreens.stop(server);
        RealTimeDetailActivity north = fromDashboard(101);
        // Unit 101 is a default unit, so neither toolbar button is shown.
        assertEquals(View.GONE, north.findViewById(R.id.rightIV).getVisibility());
        assertEquals(View.GONE, north.findViewById(R.id.addIV).getVisibility());
    }

    @Test
    public void aUnitWithoutParameterTypesShowsNoTabsAndItsToolbarButtonsDoNothing() throws Exception {
        // Genset Depot's controller (Deep Sea DSE7320) has no parameter types in the store.
        RealTimeDetailActivity detail = fromDashboard(103);
        // Its types are asked for (after the dashboard's request) and none come, so no tab is built.
        StandIn.await(() -> server.received("monitor/loadType").size() == 2);
        assertNull(detail.viewPager.getAdapter());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rightIV).getVisibility());
        detail.findViewById(R.id.rightIV).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        // Neither click may finish the screen or start another one; the dashboard's start was
        // recorded on the dashboard, so this screen's queue would show any new start.
        detail.findViewById(R.id.addIV).performClick();
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
