/*
 * Exercises the About screen and the screens it opens. The version check sends the app's version
 * to the server, and either toasts that it is current or offers a newer build. Accepting the offer
 * downloads the APK, hands it to the installer and records its traffic, and a new About screen
 * then shows the red dot. The remaining tests follow the function introductions, the terms link
 * and the phone call, which depends on CALL_PHONE. Each test starts its own server and signs in,
 * and tearDown idles the main looper and stops the server.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.LocalPathConstant;
import com.galvedex.teslayun.model.database.bean.TrafficStats;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.TrafficStatsDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** About: the version, the version check and download with its red dot, function introductions, links and phone numbers. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void upToDateSaysSoAndLeavesNoRedDot() throws Exception {
        // The server must be started before sign-in, and before the screen is built.
        server = StandIn.start(null);
        SignedIn.demo();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The screen shows the installed version as "V" plus its code, and the check then sends
        // code "1.0".
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.currentVersionTV)).getText().toString());
        about.findViewById(R.id.checkVersionRL).performClick();
        StandIn.await(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));
        // The app's check (typeId 0); the mini program's (typeId 2) goes along in any order.
        assertTrue(server.received("pdaversion/checkVersion").stream().anyMatch(r -> "0".equals(r.param("typeId")) && "1.0".equals(r.param("code"))));
        // A fresh About screen is built because the red dot is decided when a screen is set up,
        // after this check has run.
        assertEquals(View.GONE, Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.redPointIV).getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndMarkedWithTheRedDot() throws Exception {
        server = StandIn.start(null);
        // Adds an app release (typeId 0) with code 1.2, above the installed 1.0, so the check
        // offers it.
        JsonObject version = new JsonObject();
        version.addProperty("typeId", 0);
        version.addProperty("code", "1.2");
        version.addProperty("url", "files/teslayun-1.2.apk");
        version.addProperty("forceFlag", "N");
        version.addProperty("enVermsg", "Faster charts");
        // Edited under the server's monitor, and before sign-in and the check read the store.
        synchronized (server) {
            server.store().getAsJsonObject("data").getAsJsonArray("appVersions").add(version);
        }
        SignedIn.demo();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.checkVersionRL).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AppDialog && ShadowDialog.getLatestDialog().isShowing());
        AppDialog offer = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version: 1.2", offer.getTitleTV().getText().toString());
        assertEquals("Faster charts", offer.getMessageTV().getText().toString());
        SignedIn.tap(offer.getWindow().getDecorView(), "Update now");
        // Downloaded: handed to the installer (no leave to install apps yet), then counted as traffic.
        StandIn.await(() -> "Allow installing apps to update".equals(ShadowToast.getTextOfLatestToast()));
        List<List<TrafficStats>> counted = new ArrayList<>();
        // The traffic query answers through a callback. The inner await waits for one answer,
        // remove(0) takes it, and the outer await asks again until an answer holds at least one
        // row.
        StandIn.await(() -> {
            TrafficStatsDBHelper.getInstance().queryAllTrafficStatsOrderDescUpdteDate(counted::add);
            StandIn.await(() -> !counted.isEmpty());
            return !counted.remove(0).isEmpty();
        });
        // Exactly one request for the APK's path proves the file was fetched once.
        assertEquals(1, server.received("files/teslayun-1.2.apk").size());
        assertTrue(LocalPathConstant.getAPKFile().length() > 0);
        // With a newer version known, a new About screen shows the red dot.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.redPointIV).getVisibility());
    }

    @Test
    public void functionIntroductionsShowTheAppLanguageEvenWhenTheUserHasNone() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        User user = UserDBHelper.getInstance().queryLoginUser();
        user.setLangName(null);
        UserDBHelper.getInstance().updateData(user);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.functionUV).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        FunctionListActivity list = Robolectric.buildActivity(FunctionListActivity.class, next).setup().get();
        StandIn.await(() -> SignedIn.find(list.recyclerView, "Genset Cloud 1.0.0 main updates") != null);
        SignedIn.tap(list.recyclerView, "Genset Cloud 1.0.0 main updates");
        FunctionDetailActivity detail = Robolectric.buildActivity(FunctionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("First release", ((TextView) detail.findViewById(R.id.contentTV)).getText().toString());
    }

    @Test
    public void linksOpenTheirPagesAndACallNeedsThePhonePermission() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.serviceUV).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("web_view_url").endsWith("unlogin/serviceArgumentCH?langName=en_US"));

        StandIn.await(() -> true);
        about.findViewById(R.id.leftPhoneTV).performClick();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        StandIn.await(() -> "Please allow phone calls".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(about).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StandIn.await(() -> true);
        about.findViewById(R.id.leftPhoneTV).performClick();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
