/*
 * Runs GensetDetailHomeActivity under Robolectric for gensets held in the server's data, opened
 * either with a GensetVO extra (open) or with a cat_id extra. The tests wait until the tile list
 * is filled, then check the header, which tiles and action icons each user's rights show, and what
 * tapping tiles and icons starts, sends or asks. Each test starts its own server, either with
 * GensetScreens.startLoggedIn and a locale or with StandIn.start followed by ManagerSession.login.
 * Server data is changed through GensetScreens.item and GensetScreens.data, and
 * server.received(path).param(name) reads the requests that were sent.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetHomeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.view.activity.cat.CatDetailActivity;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** One genset's home: header, tiles by rights, follow, remove, delete, copy, reloads. */
@RunWith(RobolectricTestRunner.class)
public class GensetDetailHomeActivityTest {

    /**
     * Each test assigns this itself, because the tests differ in locale and in login.
     */
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        // A reload's answers land while the stand-in runs: one failing after it stopped would build
        // its retry dialog between tests, when there is no application.
        StandIn.settle();
        server.stop();
    }

    /** Opened as the genset list opens it, once its tiles are built. */
    private GensetDetailHomeActivity open(long id) {
        // Builds the screen through setup (create, start, resume). It returns only once the
        // adapter has tiles, and StandIn.await fails the test after ten seconds without them.
        GensetDetailHomeActivity home = Robolectric.buildActivity(GensetDetailHomeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, id))).setup().get();
        StandIn.await(() -> !tiles(home).isEmpty());
        return home;
    }

    @SuppressWarnings("unchecked")
    static List<String> tiles(GensetDetailHomeActivity home) {
        List<String> keys = new ArrayList<>();
        for (GensetHomeVO vo : ((BaseQuickAdapter<GensetHomeVO, ?>) home.recyclerView.getAdapter()).getData()) {
            keys.add(vo.getValue());
        }
        return keys;
    }

    /**
     * Clicks the holder at the tile's adapter index and consumes the next started intent. The
     * result is null when the click started nothing yet, such as when it first sends a request or
     * shows a dialog. A tile that is not in the list gives index -1, no holder, and so a
     * NullPointerException.
     */
    static Intent tap(GensetDetailHomeActivity home, String tile) {
        home.recyclerView.findViewHolderForAdapterPosition(tiles(home).indexOf(tile)).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tilesFollowTheRightsAndOpenTheirScreensWithTheGenset() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetDetailHomeActivity home = open(102);
        assertEquals("Genset South", GensetScreens.text(home, R.id.gensetNameTV));
        assertEquals("Stopped", GensetScreens.text(home, R.id.gensetStateMT));
        // Every granted tile shows once, in the rights' order, but refuel: that is for zh_CN users only.
        List<String> tiles = tiles(home);
        assertEquals(List.of("unit_ybp", "unit_ymxx", "unit_sssj", "unit_bjfx", "unit_lssj", "unit_ycsz", "unit_jzxq",
                "unit_yxsj", "unit_energymanage", "unit_czrz", "unit_jzwb"), tiles.subList(0, 11));
        assertTrue(tiles.containsAll(List.of("unit_spjk", "unit_dwdh", "unit_dzwl", "unit_yxgj")));
        // Converting to a set drops duplicates, so equal sizes mean no tile appears twice.
        assertEquals(tiles.size(), new java.util.HashSet<>(tiles).size());
        for (int icon : new int[]{R.id.inviteIV, R.id.contactIV, R.id.deleteIV, R.id.removeIV, R.id.editIV, R.id.copyIV}) {
            assertEquals(View.VISIBLE, home.findViewById(icon).getVisibility());
        }
        // Each pair maps a tile key to the screen it must start. Every started screen must carry
        // genset 102 under the GensetVO class-name key.
        Object[][] routes = {{"unit_jzxq", GensetDetailActivity.class}, {"unit_yxsj", GensetRunTimeActivity.class},
                {"unit_energymanage", GensetEnergyActivity.class}, {"unit_czrz", GensetOperationLogActivity.class},
                {"unit_jzwb", GensetMaintenanceTypeActivity.class}};
        for (Object[] route : routes) {
            Intent next = tap(home, (String) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            assertEquals(102L, (long) ((GensetVO) next.getSerializableExtra(GensetVO.class.getName())).getId());
        }
        // The default of -1 would show that the extra was missing.
        assertEquals(1, tap(home, "unit_ybp").getIntExtra("adapter_real_time", -1));
        // The cloud cat tile loads the genset's cat first.
        assertNull(tap(home, "unit_ymxx"));
        // peekNextStartedActivity waits for the intent without consuming it, so the next line can
        // still take it.
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent cat = shadowOf(home).getNextStartedActivity();
        assertEquals(CatDetailActivity.class.getName(), cat.getComponent().getClassName());
        // The cat is fetched by the genset's host id before CatDetailActivity opens, and the CatVO
        // it carries points back to unit 102.
        assertEquals("H10002", server.received("host/getTeslaYunHost").get(0).param("hostId"));
        assertEquals(102L, (long) ((CatVO) cat.getSerializableExtra(CatVO.class.getName())).getUnitId());
    }

    @Test
    public void aCatIdOpensItsGensetAndAWrongOneIsToldThenCloses() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // With only a cat id, the screen finds the genset itself, and H10002 resolves to Genset
        // South.
        GensetDetailHomeActivity home = Robolectric.buildActivity(GensetDetailHomeActivity.class,
                new Intent().putExtra("cat_id", "H10002")).setup().get();
        StandIn.await(() -> !tiles(home).isEmpty());
        assertEquals("Genset South", GensetScreens.text(home, R.id.gensetNameTV));

        // An id with no genset gets a dialog with a negative button, and pressing that button
        // finishes the screen.
        GensetDetailHomeActivity wrong = Robolectric.buildActivity(GensetDetailHomeActivity.class,
                new Intent().putExtra("cat_id", "H99999")).setup().get();
        Dialog told = GensetScreens.dialogWith(R.id.dialogNegativeBtn);
        assertEquals("The genset does not exist", GensetScreens.text(told.getWindow().getDecorView(), R.id.dialogMessageTV));
        told.findViewById(R.id.dialogNegativeBtn).performClick();
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void aDefaultGensetHidesItsActionsAndTheOwnersTiles() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // Genset 101 is a default genset: the owner-only tiles are absent, jzxq is still present,
        // and all eight action icons are gone.
        GensetDetailHomeActivity home = open(101);
        for (String tile : new String[]{"unit_ycsz", "unit_czrz", "unit_jzwb", "unit_yxgj"}) {
            assertFalse(tile, tiles(home).contains(tile));
        }
        assertTrue(tiles(home).contains("unit_jzxq"));
        for (int icon : new int[]{R.id.inviteIV, R.id.contactIV, R.id.deleteIV, R.id.removeIV, R.id.editIV,
                R.id.copyIV, R.id.focusIV, R.id.bookIV}) {
            assertEquals(View.GONE, home.findViewById(icon).getVisibility());
        }
        // The menu request for this genset asks for the whole menu, with loadAllMenu set to Y.
        assertEquals("Y", server.received("v5/app/user/queryMenuByCompany").get(0).param("loadAllMenu"));
    }

    @Test
    public void anOperatorLacksTheManagersActionsAndAVisitorHasTheViewingTilesOnly() throws Exception {
        // One server serves both users: each ManagerSession.login switches the session before the
        // next screen opens.
        server = StandIn.start(null);
        ManagerSession.login("alice@teslayun.test");
        GensetDetailHomeActivity operator = open(102);
        // The operator keeps these tiles along with the invite, contact and edit icons, but not
        // delete, remove or copy.
        assertTrue(tiles(operator).containsAll(List.of("unit_ycsz", "unit_czrz", "unit_jzwb", "unit_dzwl")));
        for (int icon : new int[]{R.id.inviteIV, R.id.contactIV, R.id.editIV}) {
            assertEquals(View.VISIBLE, operator.findViewById(icon).getVisibility());
        }
        for (int icon : new int[]{R.id.deleteIV, R.id.removeIV, R.id.copyIV}) {
            assertEquals(View.GONE, operator.findViewById(icon).getVisibility());
        }

        ManagerSession.login("victor@teslayun.test");
        GensetDetailHomeActivity visitor = open(102);
        // The visitor's tiles are compared as an exact, ordered list, not as a subset.
        assertEquals(List.of("unit_ybp", "unit_ymxx", "unit_sssj", "unit_bjfx", "unit_lssj", "unit_jzxq", "unit_yxsj",
                "unit_energymanage", "unit_spjk", "unit_dwdh", "unit_yxgj"), tiles(visitor));
        for (int icon : new int[]{R.id.inviteIV, R.id.contactIV, R.id.deleteIV, R.id.removeIV, R.id.editIV, R.id.copyIV}) {
            assertEquals(View.GONE, visitor.findViewById(icon).getVisibility());
        }
    }

    @Test
    public void followTogglesAndTheGensetReloadsOnItsBroadcastAndEvent() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetDetailHomeActivity home = open(102);
        home.findViewById(R.id.focusIV).performClick();
        // The follow is confirmed by a broadcast whose action is GensetFocusBroadcast's class
        // name. The request carries unit 102, user 1 and status 1, and the server's copy of the
        // genset now shows followStatus 1.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> GensetActivity.GensetFocusBroadcast.class.getName().equals(i.getAction())));
        StandInServer.Received follow = server.received("unit/followUnit").get(0);
        assertEquals("102", follow.param("unitId"));
        assertEquals("1", follow.param("userId"));
        assertEquals("1", follow.param("followStatus"));
        assertEquals("1", GensetScreens.item(server, "gensets", 102).get("followStatus").getAsString());

        // Count of loads before the broadcast, so that exactly one reload can be checked
        // afterwards.
        int loads = server.received("unit/getUnitById").size();
        // Edits to the server's data are made while holding the server object's lock, because its
        // answers run on other threads while the screen is open.
        synchronized (server) {
            GensetScreens.item(server, "gensets", 102).addProperty("unitName", "Genset South Yard");
        }
        // This broadcast causes exactly one more getUnitById, and the header shows the new name.
        home.sendBroadcast(new Intent("NOTIFY_GENSET_BROADCAST"));
        StandIn.await(() -> "Genset South Yard".equals(GensetScreens.text(home, R.id.gensetNameTV)));
        assertEquals(loads + 1, server.received("unit/getUnitById").size());
        // Any GensetVO event reloads the shown genset.
        synchronized (server) {
            GensetScreens.item(server, "gensets", 102).addProperty("unitName", "Genset South Gate");
        }
        // Even an empty GensetVO triggers a reload. Only a lower bound on the loads is checked
        // here.
        EventBus.getDefault().post(new GensetVO());
        StandIn.await(() -> "Genset South Gate".equals(GensetScreens.text(home, R.id.gensetNameTV)));
        assertTrue(server.received("unit/getUnitById").size() >= loads + 2);
    }

    @Test
    public void removeAndDeleteSendTheirOwnTypeThenClose() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // Each row is an icon id, a genset id and the expected typeId. Remove on 102 must send 0
        // and toast Removed; delete on 103 must send 1 and toast Deleted.
        long[][] cases = {{R.id.removeIV, 102, 0}, {R.id.deleteIV, 103, 1}};
        for (long[] c : cases) {
            GensetDetailHomeActivity home = open(c[1]);
            // The row is long[], so the view id is cast back to int.
            home.findViewById((int) c[0]).performClick();
            GensetScreens.dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
            StandIn.await(home::isFinishing);
            List<StandInServer.Received> sent = server.received("unit/removeUnit");
            // Requests pile up across the loop, so only the latest one is checked.
            assertEquals(String.valueOf(c[1]), sent.get(sent.size() - 1).param("id"));
            assertEquals(String.valueOf(c[2]), sent.get(sent.size() - 1).param("typeId"));
            assertEquals(c[2] == 0 ? "Removed" : "Deleted", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void copyOpensCatRegistrationWithTheGensetId() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetDetailHomeActivity home = open(102);
        home.findViewById(R.id.copyIV).performClick();
        // Copying asks first, and only the positive button starts registration. The intent must
        // carry gensetId 102; the default of 0 would show it missing.
        GensetScreens.dialogWith(R.id.dialogPositiveBtn).findViewById(R.id.dialogPositiveBtn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CatRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102L, next.getLongExtra("gensetId", 0));
    }

    @Test
    public void remoteSettingsWithoutTheServiceOfferItsPurchase() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetDetailHomeActivity home = open(102);
        // Without the service, the tap starts nothing and offers a purchase dialog whose renewal
        // checkbox has text.
        assertNull(tap(home, "unit_ycsz"));
        Dialog offer = GensetScreens.dialogWith(R.id.openBtn);
        assertTrue(((TextView) offer.findViewById(R.id.renewCB)).getText().length() > 0);
    }

    @Test
    public void remoteSettingsWithTheServiceLaunchTheControllerAppWhenItIsInstalled() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // Gives genset 102 service type 0 and puts the server's first company into the local
        // database before the screen opens.
        GensetScreens.data(server).getAsJsonArray("unitServices").add(JsonParser.parseString("{\"unitId\": 102, \"serverType\": \"0\"}"));
        CompanyDBHelper.getInstance().insertData(new Gson().fromJson(server.store().getAsJsonArray("companies").get(0), Company.class));
        GensetDetailHomeActivity home = open(102);
        // The genset's services are in.
        StandIn.await(() -> ((List<?>) GensetScreens.field(home, "serverList")).contains("0"));

        // With the service but no controller app installed, the tap starts nothing and a message
        // asks the user to install the app.
        assertNull(tap(home, "unit_ycsz"));
        assertEquals("Please install the controller debugging app first.",
                GensetScreens.text(GensetScreens.dialogWith(R.id.dialogCenterBtn).getWindow().getDecorView(), R.id.dialogMessageTV));

        // Installs a package with the controller app's name, so the package manager can resolve
        // it.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.smartgen.igmp6ble";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(home.getPackageManager()).installPackage(app);
        // Now the tap launches the controller's activity. Its json extra holds the genset's host
        // id and the server path, and afterwards the service check is sent for unit 102.
        Intent launch = tap(home, "unit_ycsz");
        assertEquals("com.smartgen.igmp6ble.hgm400.ActivityMainHgm420", launch.getComponent().getClassName());
        JsonObject json = JsonParser.parseString(launch.getStringExtra("json")).getAsJsonObject();
        assertEquals("H10002", json.get("hostid").getAsString());
        assertEquals("http://www.server.example/smartgenConfig/remoteMessage", json.get("serverPath").getAsString());
        StandIn.await(() -> !server.received("chargeServerCheck/checkUnitServerType").isEmpty());
        assertEquals("102", server.received("chargeServerCheck/checkUnitServerType").get(0).param("unitId"));
    }

    @Test
    public void refuelOpensTheMiniProgramWithTheOilLeft() throws Exception {
        // The locale is zh_CN because the refuel tile shows only for zh_CN users.
        server = GensetScreens.startLoggedIn("zh_CN");
        GensetScreens.item(server, "gensets", 102).addProperty("oilQuantity", 200);
        // The oil level (live value 546) at 45 %.
        JsonArray live = GensetScreens.data(server).getAsJsonArray("realTime");
        // Removes every earlier value with id 546 before adding one at 45 %. The loop runs
        // backwards so that each removal leaves the indexes still to visit unchanged.
        for (int i = live.size() - 1; i >= 0; i--) {
            if (live.get(i).getAsJsonObject().get("id").getAsInt() == 546) live.remove(i);
        }
        live.add(JsonParser.parseString(
                "{\"id\": 546, \"hostId\": \"H10002\", \"name\": \"Oil level\", \"dataValue\": \"45\", \"unitValue\": \"%\"}"));
        GensetDetailHomeActivity home = open(102);
        // The live values are in.
        StandIn.await(() -> RealTimeDBHelper.getInstance().queryRealTimeValueById(546L) != null);

        // The tile starts the mini-program host activity, and the SDK records what the start was
        // given.
        assertEquals("io.dcloud.feature.sdk.DCUniMPHostActivity", tap(home, "unit_jiayou").getComponent().getClassName());
        DCUniMPSDK.StartRequest start = DCUniMPSDK.getInstance().getLastStart();
        assertEquals("pages/index/refuel?action=redirect", start.redirectPath);
        assertEquals("45", start.arguments.getString("oilPercent"));
        // An oil quantity of 200 at 45 % is 90, passed as text with two decimals.
        assertEquals("90.00", start.arguments.getString("oilValue"));
        assertTrue(start.arguments.getString("gensetVO").contains("Genset South"));
    }
}
