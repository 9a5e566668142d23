/*
 * Starts MainActivity on the intent a real login produces and follows the work it sets off against
 * a StandInServer. A published newer version is offered in an AppDialog, then downloaded and
 * handed to the installer, or it fails into a retry dialog. Counted traffic is uploaded by
 * TrafficStatsService, and further checks cover the push account, the crash logs, the sound switch
 * and the WeChat receiver. tearDown drains the looper, stops the server and resets the update flag
 * and the push binding, which outlive a test.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.constant.LocalPathConstant;
import com.galvedex.teslayun.model.broadcast.AppRegister;
import com.galvedex.teslayun.model.database.bean.TrafficStats;
import com.galvedex.teslayun.model.database.helper.TrafficStatsDBHelper;
import com.galvedex.teslayun.model.service.TrafficStatsService;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.CrashHandler;
import com.galvedex.teslayun.view.activity.setting.MessageRemindActivity;
import com.galvedex.teslayun.view.fragment.main.PersonFragment;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The background work of the main screen's start: update, traffic upload, push, crash logs; WeChat registration. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // IS_UPDATE is static, so without this the next test would start with whatever this one
        // left.
        AppConstant.IS_UPDATE = true;
        // Unbinding with a null callback leaves no account bound for the next test.
        PushServiceFactory.getCloudPushService().unbindAccount(null);
    }

    private static MainActivity start() {
        AppConstant.IS_UPDATE = true; // as a fresh app: no offer turned down yet
        // MainActivity is built with the intent the login started it with, so it starts as it does
        // after a real login.
        return Robolectric.buildActivity(MainActivity.class, ManagerSession.login("demo@teslayun.test")).setup().get();
    }

    /** The traffic rows, read on the helper's own queue (after what was queued before). */
    private static List<TrafficStats> traffic() {
        List<List<TrafficStats>> rows = new ArrayList<>();
        // The query answers through a callback, and the list of lists catches its one answer while
        // await pumps the looper. Each call runs a fresh query, so callers read again instead of
        // keeping rows.
        TrafficStatsDBHelper.getInstance().queryAllTrafficStatsOrderDescUpdteDate(rows::add);
        StandIn.await(() -> !rows.isEmpty());
        return rows.get(0);
    }

    private static AppDialog appDialog() {
        // Returns the first AppDialog that is still showing, or null; the isShowing check skips
        // dialogs dismissed since.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppDialog && d.isShowing()) return (AppDialog) d;
        }
        return null;
    }

    /** Publishes the version on the stand-in as the app's 2.0, at files/teslayun-2.0.apk. */
    private void publish(JsonObject version) {
        // typeId, code and url are set on whatever object the test passed, replacing any values of
        // its own.
        version.addProperty("typeId", 0);
        version.addProperty("code", "2.0");
        version.addProperty("url", "files/teslayun-2.0.apk");
        // The lock is held on the server object while its store is changed, since requests are
        // answered on other threads.
        synchronized (server) {
            server.store().getAsJsonObject("data").getAsJsonArray("appVersions").add(version);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStartDownloadedAndHandedToTheInstaller() throws Exception {
        server = StandIn.start(null);
        JsonObject version = new JsonObject();
        version.addProperty("forceFlag", "N");
        version.addProperty("enVermsg", "Alarm sounds");
        publish(version);
        start();
        AppDialog[] shown = new AppDialog[1];
        StandIn.await(() -> (shown[0] = appDialog()) != null);
        AppDialog offer = shown[0];
        // The title is built from the published code 2.0, and the message comes from enVermsg.
        assertEquals("New version: 2.0", offer.getTitleTV().getText().toString());
        assertEquals("Alarm sounds", offer.getMessageTV().getText().toString());
        offer.findViewById(R.id.dialogPositiveBtn).performClick();

        // No leave to install apps yet: the settings page for it, then the installer with the download.
        StandIn.await(() -> "Allow installing apps to update".equals(ShadowToast.getTextOfLatestToast()));
        // Every started activity is popped from the application's shadow, so both the settings
        // page and the installer are seen, in either order.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) started.add(i);
        // One GET of the apk: the download ran once.
        assertEquals(1, server.received("files/teslayun-2.0.apk").size());
        assertTrue(started.stream().anyMatch(i -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction())));
        assertTrue(started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())
                && "application/vnd.android.package-archive".equals(i.getType())));
        File apk = LocalPathConstant.getAPKFile();
        assertArrayEquals(server.files().get("files/teslayun-2.0.apk"), Files.readAllBytes(apk.toPath()));
        // The download's bytes are counted as traffic of its url.
        StandIn.await(() -> traffic().size() == 1);
        assertEquals(server.url() + "/files/teslayun-2.0.apk", traffic().get(0).getServiceUrl());
        // The single row's size is the whole apk's length.
        assertEquals(apk.length(), (long) traffic().get(0).getRateSize());
    }

    @Test
    public void aDownloadTheServerDoesNotHaveFailsAndOffersARetry() throws Exception {
        server = StandIn.start(null);
        publish(new JsonObject());
        start();
        AppDialog[] shown = new AppDialog[1];
        StandIn.await(() -> (shown[0] = appDialog()) != null);
        // Meanwhile the file is taken off the server: it answers 404.
        server.files().remove("files/teslayun-2.0.apk");
        shown[0].findViewById(R.id.dialogPositiveBtn).performClick();
        // The retry dialog is a new AppDialog; comparing with shown[0] keeps the offer from being
        // taken for it.
        StandIn.await(() -> appDialog() != null && appDialog() != shown[0]);
        assertEquals("Download failed", appDialog().getTitleTV().getText().toString());
        assertEquals("Retry", ((android.widget.TextView) appDialog().findViewById(R.id.dialogPositiveBtn)).getText().toString());
        // Exactly one request reached the server, and it was answered 404.
        assertEquals(1, server.received("files/teslayun-2.0.apk").size());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // No ACTION_VIEW intent was started, so the failed download was never handed to the
        // installer.
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            assertTrue(!Intent.ACTION_VIEW.equals(i.getAction()));
        }
    }

    @Test
    public void theStartServiceUploadsTheCountedTrafficThenDropsIt() throws Exception {
        server = StandIn.start(null);
        String apkUrl = server.url() + "/files/teslayun-2.0.apk";
        // Inserting with the same type and url adds to the existing row: 3000 then 1000 give one
        // row of 4000.
        TrafficStatsDBHelper.getInstance().insertOrUpdateTrafficStats("1", apkUrl, 3000L);
        StandIn.await(() -> traffic().size() == 1);
        TrafficStatsDBHelper.getInstance().insertOrUpdateTrafficStats("1", apkUrl, 1000L);
        StandIn.await(() -> traffic().get(0).getRateSize() == 4000L);

        start();
        // MainActivity's start only queued the service, so the test builds and starts it by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TrafficStatsService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(TrafficStatsService.class, service).create().startCommand(0, 1);
        // The wait ends only when both hold: the upload arrived and the uploaded rows were
        // deleted.
        StandIn.await(() -> server.received("appflow/addflow").size() == 1 && traffic().isEmpty());
        JsonArray sent = server.received("appflow/addflow").get(0).params().getAsJsonArray("list");
        assertEquals(1, sent.size());
        JsonObject row = sent.get(0).getAsJsonObject();
        assertEquals(apkUrl, row.get("serviceUrl").getAsString());
        assertEquals(4000, row.get("rateSize").getAsInt());
        assertEquals("1", row.get("flowType").getAsString());
        assertEquals("ANDROID", row.get("systemName").getAsString());

        // Traffic of the upload itself alone is not worth an upload.
        TrafficStatsDBHelper.getInstance().insertOrUpdateTrafficStats("1", server.url() + "/appflow/addflow", 500L);
        // The row is awaited so that the next service run sees it.
        StandIn.await(() -> traffic().size() == 1);
        Robolectric.buildService(TrafficStatsService.class, service).create().startCommand(0, 2);
        assertEquals(1, traffic().size());
        assertEquals(1, server.received("appflow/addflow").size());
    }

    @Test
    public void theStartBindsThePushAccountKeepsCrashLogsItCannotStoreAndSoundSetsTheReminder() throws Exception {
        server = StandIn.start(null);
        File log = CrashHandler.getInstance().saveCrashInfo(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(new File(CrashHandler.getCrashPath()), log.getParentFile());
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("java.lang.IllegalStateException: boom"));

        MainActivity main = start();
        // Binding is done during setup, so it is checked at once without waiting.
        assertEquals("1", PushServiceFactory.getCloudPushService().getAccount());
        // The log storage has no keys here: the log stays for a later start.
        assertTrue(log.exists());

        // Mine > Message reminders: the sound switch sets how push notifications remind.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) f.getView().findViewById(R.id.messageRemindUV).performClick();
        }
        Intent next;
        // Other screens the start launched come first, so activities are popped until
        // MessageRemindActivity's. A null, with none left, would throw.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!MessageRemindActivity.class.getName().equals(next.getComponent().getClassName()));
        MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class, next).setup().get();
        // The switch row may be added after setup, so its view is awaited.
        StandIn.await(() -> remind.findViewById(R.id.voiceUV) != null);
        UtilityView sound = remind.findViewById(R.id.voiceUV);
        // Each tap toggles the sound: the first gives remind type 0 and the second gives 2, both
        // read from custom notification 1.
        sound.getRightImageView().performClick();
        assertEquals(0, CustomNotificationBuilder.getInstance().getCustomNotification(1).getRemindType());
        sound.getRightImageView().performClick();
        assertEquals(2, CustomNotificationBuilder.getInstance().getCustomNotification(1).getRemindType());

        // WeChat's refresh broadcast reaches the registration receiver.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The receiver's registration is checked first; the broadcast is then sent, and idling the
        // looper delivers it to the receiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).stream()
                .anyMatch(r -> r instanceof AppRegister));
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
