/*
 * Drives the dashboard's remote commands end to end: each test signs in against a StandInServer,
 * opens the dashboard of one genset, taps a command, confirms it and enters a code on
 * RemoteControlCodeActivity. The server records every request, so the tests check the parameters
 * of the check and send requests and the live values the server then reports. The dashboard's
 * refresh runs on a TestScheduler installed through RxJavaHooks, so it moves only when a test
 * advances the clock. tearDown has to undo that hook and stop the server after every test.
 */
package com.galvedex.teslayun.view.activity.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.face.FaceRecognitionActivity;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Remote control from the dashboard's controller tab: confirm, choose the control code, enter it on this screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlCodeActivityTest {

    private StandInServer server;
    /**
     * Kept past dashboard() so a test can drive the dashboard's lifecycle, as the diagram test
     * does when it pauses it.
     */
    private ActivityController<RealTimeInfoActivity> dashboard;

    /** The clock of the dashboard's 5 s refresh: it moves only when a test moves it. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Put the default computation scheduler back first, so the next test's dashboard does not
        // tick on this test's clock.
        RxJavaHooks.reset();
        RealScreens.stop(server);
    }

    /** The dashboard of Genset South once its remote commands, the user's rights and its live values (the commands read its mode and lock) are in. */
    private RealTimeInfoActivity dashboard() throws Exception {
        server = RealScreens.startLoggedIn();
        // The hook has to be installed before setup() at the next step builds the dashboard, or
        // its refresh subscribes on the real computation scheduler.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // Uses the genset that RealScreens.genset finds on the server under 102, and passes 1 as
        // the adapter_real_time extra, which opens the controller tab.
        Intent intent = new Intent().putExtra(GensetVO.class.getName(), RealScreens.genset(server, 102)).putExtra("adapter_real_time", 1);
        dashboard = Robolectric.buildActivity(RealTimeInfoActivity.class, intent).setup();
        RealTimeInfoActivity info = dashboard.get();
        // Waits for three things: the right-hand icon is shown, the More command is labelled with
        // its current speed, and value row 50 is in the local real-time table. Commands depend on
        // all three, so a test that tapped earlier could hit a command that is not built yet.
        StandIn.await(() -> info.findViewById(R.id.rightIV).getVisibility() == View.VISIBLE
                && RealScreens.find(info.getWindow().getDecorView(), "More(Rated speed)") != null
                && RealTimeDBHelper.getInstance().queryRealTimeValueById(50L) != null);
        return info;
    }

    /**
     * Builds the code screen from the intent the dashboard last started, so it can only be called
     * once a command has started one.
     */
    private static RemoteControlCodeActivity codeScreen(RealTimeInfoActivity info) {
        return Robolectric.buildActivity(RemoteControlCodeActivity.class, RealScreens.started(info, RemoteControlCodeActivity.class)).setup().get();
    }

    /** Taps a command, confirms it and chooses the control code: the code screen it opens. */
    private static RemoteControlCodeActivity command(RealTimeInfoActivity info, String name) {
        RealScreens.tap(info.getWindow().getDecorView(), name);
        RealScreens.confirm();
        RealScreens.popup(R.id.controlCodeLL).performClick();
        return codeScreen(info);
    }

    /**
     * Types the code into the UtilityView's field, then presses the operate button, which sends
     * the code.
     */
    private static void enter(RemoteControlCodeActivity code, String text) {
        ((UtilityView) code.findViewById(R.id.codeUV)).getInputEditText().setText(text);
        code.findViewById(R.id.operateBtn).performClick();
    }

    /**
     * Returns the newest remote-message request the server received. With none received, the size
     * is 0, get(-1) is called and it throws IndexOutOfBoundsException.
     */
    private StandInServer.Received lastCommand() {
        List<StandInServer.Received> sent = server.received("monitor/remoteMessage");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void manualModeIsSentWithTheCatsControlCode() throws Exception {
        RealTimeInfoActivity info = dashboard();
        RemoteControlCodeActivity code = command(info, "Manual");
        // The check request goes out once the command is chosen, before any code is typed;
        // commandType "0" marks a control-code check.
        assertEquals("0", server.received("monitor/checkMessage").get(0).param("commandType"));
        enter(code, "1111");
        StandIn.await(() -> "Wrong control code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", RealScreens.value(server, "H10002", 50));

        code = command(info, "Manual");
        enter(code, "1234");
        RealScreens.dialogWith(R.id.dialogCenterBtn);
        assertEquals("手动", lastCommand().param("typeId"));
        assertEquals("1234", lastCommand().param("startCode"));
        assertEquals("1", RealScreens.value(server, "H10002", 50));
        assertTrue(code.isFinishing());
    }

    @Test
    public void startNeedsManualModeAndLockUsesTheLockCodeThenBlocksOtherCommands() throws Exception {
        RealTimeInfoActivity info = dashboard();
        RealScreens.tap(info.getWindow().getDecorView(), "Start");
        StandIn.await(() -> "Please switch to manual mode first".equals(ShadowToast.getTextOfLatestToast()));
        // An empty check list proves the mode rule is tested locally, before any request is sent.
        assertTrue(server.received("monitor/checkMessage").isEmpty());

        RealScreens.tap(info.getWindow().getDecorView(), "Lock");
        RealScreens.confirm();
        // No popup is clicked here: for Lock the confirm itself opens the code screen.
        RemoteControlCodeActivity code = codeScreen(info);
        assertEquals("1", server.received("monitor/checkMessage").get(0).param("commandType"));
        assertEquals("Lock code", ((UtilityView) code.findViewById(R.id.codeUV)).getTitleTextView().getText().toString());
        enter(code, "0000");
        RealScreens.dialogWith(R.id.dialogCenterBtn);
        assertEquals("0000", lastCommand().param("lockCode"));
        assertEquals("1", RealScreens.value(server, "H10002", 4706));
        // The next 5 s refresh brings the lock; then only unlocking is let through.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        StandIn.await(() -> "1".equals(RealTimeDBHelper.getInstance().queryRealTimeValueById(4706L).getDataValue()));
        RealScreens.tap(info.getWindow().getDecorView(), "Manual");
        StandIn.await(() -> "The genset is locked: unlock it first".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSubCommandOfMoreIsSentAsItsId() throws Exception {
        RealTimeInfoActivity info = dashboard();
        // Holds the server's monitor while it edits the server's store, which the server also
        // reads.
        synchronized (server) {
            // The cat has not reported idle speed since: the command adds its value row.
            JsonArray values = server.store().getAsJsonObject("data").getAsJsonArray("realTime");
            // Walks backwards so that removing row i does not shift a later, still unchecked row
            // into the gap.
            for (int i = values.size() - 1; i >= 0; i--) {
                JsonObject row = values.get(i).getAsJsonObject();
                if ("H10002".equals(row.get("hostId").getAsString()) && row.get("id").getAsLong() == 3201) values.remove(i);
            }
        }
        RealScreens.tap(info.getWindow().getDecorView(), "More(Rated speed)");
        RealScreens.confirm();
        // The popup's cancel view leads to the popup's root, where the sub-command "Idle speed" is
        // found by its text.
        RealScreens.tap(RealScreens.popup(R.id.cancelTV).getRootView(), "Idle speed");
        RealScreens.popup(R.id.controlCodeLL).performClick();
        enter(codeScreen(info), "1234");
        RealScreens.dialogWith(R.id.dialogCenterBtn);
        // A sub-command goes out as its numeric id (9101) with sendType "1", not as its label. On
        // the server, row 3201 becomes "1" and its sibling row 3202 "0".
        assertEquals("9101", lastCommand().param("typeId"));
        assertEquals("1", lastCommand().param("sendType"));
        assertEquals("1", RealScreens.value(server, "H10002", 3201));
        assertEquals("0", RealScreens.value(server, "H10002", 3202));
        // The next 5 s refresh names the chosen speed on the command.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        StandIn.await(() -> RealScreens.find(info.getWindow().getDecorView(), "More(Idle speed)") != null);
    }

    @Test
    public void faceControlOpensFaceRecognitionWithTheCommand() throws Exception {
        RealTimeInfoActivity info = dashboard();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RealScreens.tap(info.getWindow().getDecorView(), "Auto");
        RealScreens.confirm();
        RealScreens.popup(R.id.blushFaceLL).performClick();
        Intent face = RealScreens.started(info, FaceRecognitionActivity.class);
        assertEquals("自动", face.getStringExtra("controlCommand"));
        assertEquals("2", ((FaceVO) face.getSerializableExtra(FaceVO.class.getName())).getFaceStatus());
    }

    @Test
    public void aDiagramCommandReloadsTheValuesWhenItsSuccessIsClosed() throws Exception {
        RealTimeInfoActivity info = dashboard();
        StandIn.await(() -> info.findViewById(R.id.leftOperateLL).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.leftOperateLL).performClick();
        RealScreens.confirm();
        RealScreens.popup(R.id.controlCodeLL).performClick();
        RemoteControlCodeActivity code = codeScreen(info);
        // The code screen covers the dashboard, which stops its 5 s refresh.
        dashboard.pause();
        enter(code, "1234");
        RealScreens.dialogWith(R.id.dialogCenterBtn);
        assertEquals("发电合分闸", lastCommand().param("typeId"));
        // The count of load requests taken here is the baseline the last assertion compares
        // against.
        int loads = server.received("monitor/loadMonitorData").size();
        // While the controller tab and its command grid share the intent's genset, both send the
        // command, and each success shows its note: each is closed as it shows.
        StandIn.await(() -> {
            // The await runs this loop on every poll, so each success dialog is closed as soon as
            // it shows, however many appear.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.dialogCenterBtn) != null && d.findViewById(R.id.dialogCenterBtn).getVisibility() == View.VISIBLE) {
                    d.findViewById(R.id.dialogCenterBtn).performClick();
                }
            }
            return "1".equals(RealTimeDBHelper.getInstance().queryRealTimeValueById(2L).getDataValue());
        });
        assertTrue(server.received("monitor/loadMonitorData").size() > loads);
        assertEquals("1", RealScreens.value(server, "H10002", 2));
    }
}
