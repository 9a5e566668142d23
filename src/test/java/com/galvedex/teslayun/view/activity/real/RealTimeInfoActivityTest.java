/*
 * Tests the live dashboard RealTimeInfoActivity. open replaces RxJava's computation scheduler with
 * a TestScheduler, so the screens' polling moves only when a test advances the clock. It pauses
 * the screen opened before, then builds a new one from a GensetVO and a tab index. Tests change
 * the GensetVO's model type or the server store between screens to check the tabs, the polled
 * values, the offline case, sharing and following, and the alarm tap gated by the unit's services.
 * tearDown resets the hooks before stopping the server so later tests get the real scheduler.
 */
package com.galvedex.teslayun.view.activity.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.AlarmVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The live dashboard of one genset, opened as the genset home's tiles and the genset list open it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeInfoActivityTest {

    /**
     * Set inside each test and stopped in tearDown.
     */
    private StandInServer server;

    /** The clock of the screens' 5 s polling: it moves only when a test moves it. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Reset before stopping the server so no later test keeps this test's scheduler.
        RxJavaHooks.reset();
        RealScreens.stop(server);
    }

    /** The screen last opened: a new one covers it, pausing its polling as Android would. */
    private org.robolectric.android.controller.ActivityController<RealTimeInfoActivity> shown;

    private RealTimeInfoActivity open(GensetVO genset, int tab) {
        // The hook ignores the original scheduler and always returns the test clock; it is set on
        // every open, which keeps it in place even after a reset.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        if (shown != null) {
            // Pausing keeps an older screen from polling and refilling the shared values table
            // after the new screen has opened.
            shown.pause();
        }
        Intent intent = new Intent().putExtra(GensetVO.class.getName(), genset).putExtra("adapter_real_time", tab);
        // setup runs create, start and resume, so the screen is polling when it is returned.
        shown = Robolectric.buildActivity(RealTimeInfoActivity.class, intent).setup();
        return shown.get();
    }

    private static String titles(RealTimeInfoActivity activity) {
        return Arrays.toString(activity.mTitles);
    }

    private static String battery(RealTimeInfoActivity activity) {
        return ((TextView) activity.findViewById(R.id.electricityTV)).getText().toString();
    }

    private static String text(String key) {
        return LanguageUtil.getLanguageContent(key);
    }

    @Test
    public void dashboardShowsTheUnitsLiveValuesInTabsOfItsModel() throws Exception {
        server = RealScreens.startLoggedIn();
        // Tab 1 is the Engine tab.
        RealTimeInfoActivity activity = open(RealScreens.genset(server, 102), 1);
        // The values are drawn with their units once the parameters are in: the next 5 s refresh draws them so.
        StandIn.await(() -> RealTimeDBHelper.getInstance().queryRealTimeValueTypeById(570L) != null);
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        StandIn.await(() -> "24.6V".contentEquals(((TextView) activity.findViewById(R.id.electricityTV)).getText()));
        // H10002 is unit 102's host, so the monitor request targets the opened unit.
        assertEquals("H10002", server.received("monitor/loadMonitorData").get(0).param("hostId"));
        assertEquals(Arrays.toString(new String[]{text("unitalarm"), text("unitengine"), text("unitfadian"), text("unitshidian"),
                text("unitcontroller")}), titles(activity));
        // The bottom buttons open all parameters (on the current tab) and the history.
        activity.findViewById(R.id.detailBtn).performClick();
        // TITLE_KEY carries the current tab's title to the detail screen.
        assertEquals(text("unitengine"), RealScreens.started(activity, RealTimeDetailActivity.class).getStringExtra("TITLE_KEY"));
        // Idling lets the next click through.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.videoMonitoringBtn).performClick();
        RealScreens.started(activity, RealTimeHistoryAlarmActivity.class);
    }

    @Test
    public void tabsFollowTheModelTypeAndAnOfflineUnitIsNotPolled() throws Exception {
        server = RealScreens.startLoggedIn();
        GensetVO pump = RealScreens.genset(server, 102);
        // Model type 9 swaps the generator and mains tabs for the pump names shown below.
        pump.setModelType(9);
        RealTimeInfoActivity pumpScreen = open(pump, 1);
        assertEquals(Arrays.toString(new String[]{text("unitalarm"), text("unitengine"), "Water pump", "Pool", text("unitcontroller")}),
                titles(pumpScreen));
        // Each screen's values are in (a later answer would fill the table again): by the second, the battery reads 24.7 V.
        StandIn.await(() -> battery(pumpScreen).startsWith("24.6"));
        synchronized (server) {
            for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("realTime")) {
                JsonObject value = e.getAsJsonObject();
                // Only host H10002's code 570 is changed, so the second screen must show 24.7,
                // which proves it fetched its own values.
                if ("H10002".equals(value.get("hostId").getAsString()) && value.get("id").getAsLong() == 570) value.addProperty("dataValue", "24.7");
            }
        }
        GensetVO noMains = RealScreens.genset(server, 102);
        // Model type 1 drops the mains tab.
        noMains.setModelType(1);
        RealTimeInfoActivity noMainsScreen = open(noMains, 1);
        assertFalse(titles(noMainsScreen).contains(text("unitshidian")));
        StandIn.await(() -> battery(noMainsScreen).startsWith("24.7"));

        // Received requests are cleared so the offline assertion sees only requests made for unit
        // 103.
        server.clearReceived();
        RealTimeInfoActivity offline = open(RealScreens.genset(server, 103), 1);
        // Its values are cleared and drawn empty instead, half a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Both temperature scales read "-" once the values are cleared.
        StandIn.await(() -> "-\u2103\n-\u2109".contentEquals(((TextView) offline.findViewById(R.id.temperatureTV)).getText()));
        assertTrue(server.received("monitor/loadMonitorData").isEmpty());
    }

    @Test
    public void shareOffersWeChatAndFacebookAndTheFollowMenuTogglesFollowing() throws Exception {
        server = RealScreens.startLoggedIn();
        RealTimeInfoActivity activity = open(RealScreens.genset(server, 102), 1);
        // The icon shows once the user's rights are in.
        StandIn.await(() -> activity.findViewById(R.id.rightIV).getVisibility() == View.VISIBLE);
        // The company and the unit are in.
        StandIn.loaded();
        assertFalse(server.received("company/getCompanyByIdOrCode").isEmpty());
        assertFalse(server.received("unit/getUnitById").isEmpty());
        activity.findViewById(R.id.rightIV).performClick();
        // ButterKnife takes the next tap only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The view with id shareQQTV carries the other network's label, so its id and its label
        // differ.
        assertEquals("Facebook", ((TextView) share.getContentView().findViewById(R.id.shareQQTV)).getText().toString());
        // WeChat shares the company's page; the popup then closes.
        share.getContentView().findViewById(R.id.shareWeChatTV).performClick();
        assertFalse(share.isShowing());

        // The close/share/follow menu's follow entry (position 2): Genset South is not followed yet.
        activity.onMenuItemClick(null, 2);
        StandIn.await(() -> !server.received("unit/followUnit").isEmpty());
        // Unit 102 is not followed yet, so the request asks to follow with status "1".
        assertEquals("1", server.received("unit/followUnit").get(0).param("followStatus"));
        StandIn.await(() -> shadowOf(activity).getResultCode() == 20003);
        // gensets[1] is unit 102, and the server stored the new follow status there.
        assertEquals("1", server.store().getAsJsonObject("data").getAsJsonArray("gensets").get(1).getAsJsonObject().get("followStatus").getAsString());
    }

    @Test
    public void anAlarmOpensItsCurvesOnlyWithTheStandardService() throws Exception {
        server = RealScreens.startLoggedIn();
        // Tab 0 is the alarm tab, which hides the bottom buttons.
        RealTimeInfoActivity unpaid = open(RealScreens.genset(server, 102), 0);
        assertEquals(View.GONE, unpaid.findViewById(R.id.bottomLL).getVisibility());
        // The unit's services are in: none.
        StandIn.await(() -> "[]".equals(SPUtils.getInstance().getString("SERVER_KEY")));
        RealScreens.tap(unpaid.getWindow().getDecorView(), "High coolant temperature");
        // A dialog with openBtn shows instead of the curves.
        StandIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.openBtn) != null));
        // Drains every intent the screen started and asserts that none of them opens the curve
        // screen.
        for (Intent started; (started = shadowOf(unpaid).getNextStartedActivity()) != null; ) {
            assertNotEquals(RealTimeAlarmStatDetailActivity.class.getName(), started.getComponent().getClassName());
        }

        // The unit's services as a test sets them: the standard service ("0").
        server.store().getAsJsonObject("data").getAsJsonArray("unitServices").add(JsonParser.parseString("{\"unitId\": 102, \"serverType\": \"0\"}"));
        server.clearReceived();
        // The new screen queries the services again and gets the standard service "0".
        RealTimeInfoActivity paid = open(RealScreens.genset(server, 102), 0);
        StandIn.await(() -> "[\"0\"]".equals(SPUtils.getInstance().getString("SERVER_KEY")));
        assertFalse(server.received("chargeServerCheck/getUnitServerType").isEmpty());
        RealScreens.tap(paid.getWindow().getDecorView(), "High coolant temperature");
        Intent next = RealScreens.started(paid, RealTimeAlarmStatDetailActivity.class);
        // The curve screen receives the tapped alarm as a serialized AlarmVO, whose live time is
        // the alarm's occurrence time.
        assertEquals("2026-12-10 09:00:00", ((AlarmVO) next.getSerializableExtra(AlarmVO.class.getName())).getRealTime().getLiveTime());
    }
}
