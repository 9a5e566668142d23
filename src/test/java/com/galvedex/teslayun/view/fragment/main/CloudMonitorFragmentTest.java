/*
 * Drives MainActivity's CloudMonitorFragment under Robolectric against a StandInServer that each
 * test starts. monitorTab drains the activity starts queued during login. After that, next reports
 * only starts that follow the test's own taps. shown and collect find views by exact text in the
 * tab and in every showing dialog. choose opens the add menu and taps an item. pull fires the
 * refresh listener directly and is shared with CloudManagerFragmentTest.
 */
package com.galvedex.teslayun.view.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseAddActivity;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.activity.genset.GensetAddActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;
import com.galvedex.teslayun.view.activity.scanenter.CompanyQRScanActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The monitor tab of MainActivity: the statistics card and its marquee, the add menu, the chat entry. */
@RunWith(RobolectricTestRunner.class)
public class CloudMonitorFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        // Answers still on their way to MainActivity's tabs land in this test, not in the next one.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop();
    }

    private static View monitorTab(String account) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ManagerSession.login(account)).setup().get();
        // next pops the application's started-activity queue, so this loop runs until that queue
        // is empty.
        while (next() != null) {
            // starts queued while logging in
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudMonitorFragment) return f.getView();
        }
        throw new AssertionError("no monitor tab");
    }

    /**
     * Reads the application-wide queue, so it sees starts from any activity, including a second
     * MainActivity.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Views showing this text in the tab and in the popups shown, each walked up to the one taking taps. */
    private static List<View> shown(View tab, String text) {
        List<View> found = new ArrayList<>();
        collect(tab, text, found);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) collect(d.getWindow().getDecorView(), text, found);
        }
        return found;
    }

    /**
     * Walks the tree depth first. contentEquals matches the whole text exactly, not a part of it.
     */
    private static void collect(View v, String text, List<View> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View tap = v;
            while (!tap.isClickable()) tap = (View) tap.getParent();
            out.add(tap);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    private static void choose(View tab, String menuItem) {
        // Idles first so the debounce from an earlier click has re-enabled taps before addIV is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.addIV).performClick();
        shown(tab, menuItem).get(0).performClick();
    }

    /** The end of a pull: SwipeRefreshLayout calls its listener once the spinner has settled (a drawn animation). */
    static void pull(View layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh at once,
        // skipping the drawn spinner.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void theCardShowsTheStatisticsAPullReloadsThemAndAMarqueeRowOpensItsTab() throws Exception {
        server = StandIn.start(null);
        View tab = monitorTab("demo@teslayun.test");
        TextView percent = tab.findViewById(R.id.runPercentTV);
        // One of 3 units counts toward the percentage: 33%.
        StandIn.await(() -> "33%".contentEquals(percent.getText()));
        assertEquals("3", ((TextView) tab.findViewById(R.id.unitCountTV)).getText().toString());

        synchronized (server) {
            // Sets the third genset's unitStatus to "0", which makes 2 of 3 count. The expected
            // text is then 66%, so the value is cut off rather than rounded up to 67.
            server.store().getAsJsonObject("data").getAsJsonArray("gensets").get(2).getAsJsonObject().addProperty("unitStatus", "0");
        }
        pull(tab.findViewById(R.id.swipeRefreshLayout));
        StandIn.await(() -> "66%".contentEquals(percent.getText()));

        // Tapping the "Stopped" marquee row opens GensetActivity with genset_status "2".
        shown(tab, "Stopped").get(0).performClick();
        Intent intent = next();
        assertEquals(GensetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("genset_status"));
    }

    @Test
    public void aCompanyManagerRegistersAUnitInTheCurrentEnterprise() throws Exception {
        server = StandIn.start(null);
        View tab = monitorTab("demo@teslayun.test");
        // The add menu follows the current company's role, so it waits until a current company is
        // stored.
        StandIn.await(() -> CompanyDBHelper.getInstance().queryCurrentCompany() != null);
        choose(tab, "Add a genset");
        Intent intent = next();
        assertEquals(CatRegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Long.valueOf(1), ((Company) intent.getSerializableExtra(Company.class.getName())).getId());
        // A company manager's add goes straight to CatRegisterActivity, without asking the server
        // for the add authority.
        assertTrue(server.received("v5/app/user/queryAddAuthority").isEmpty());
        // A manager's menu has no "join an enterprise".
        tab.findViewById(R.id.addIV).performClick();
        assertTrue(shown(tab, "Join an enterprise").isEmpty());
    }

    @Test
    public void otherRolesAddWhereTheServerAllowsItElseByInvitationCode() throws Exception {
        server = StandIn.start(null);
        // The account used here is neither a company manager nor a visitor.
        View tab = monitorTab("olivia@teslayun.test");
        // The role in the enterprise the tab joins is the one the menu follows.
        StandIn.await(() -> CompanyDBHelper.getInstance().queryCurrentCompany() != null);
        choose(tab, "Add a genset");
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] intent = new Intent[1];
        // This start only comes after the queryAddAuthority answer, so it is awaited.
        StandIn.await(() -> (intent[0] = next()) != null);
        assertEquals("unit_add", server.received("v5/app/user/queryAddAuthority").get(0).param("url"));
        assertEquals(GensetAddActivity.class.getName(), intent[0].getComponent().getClassName());
        // The Company extra here is a list holding a single company.
        assertEquals(1, ((List<?>) intent[0].getSerializableExtra(Company.class.getName())).size());
        choose(tab, "Join an enterprise");
        assertEquals(EnterpriseAddActivity.class.getName(), next().getComponent().getClassName());

        // A visitor may add a unit nowhere: it is asked for an invitation code.
        View visitorTab = monitorTab("victor@teslayun.test");
        choose(visitorTab, "Add a genset");
        StandIn.await(() -> (intent[0] = next()) != null);
        assertEquals(GensetInputCodeActivity.class.getName(), intent[0].getComponent().getClassName());
    }

    @Test
    public void scanningAsksForTheCameraFirst() throws Exception {
        server = StandIn.start(null);
        View tab = monitorTab("demo@teslayun.test");
        choose(tab, "Scan");
        // Without the camera permission, nothing is started: a rationale dialog is shown instead.
        assertNull(next());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The camera is used to scan QR codes", shadowOf(ask).getMessage().toString());

        // Once the permission is granted, the same menu item opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(tab, "Scan");
        assertEquals(CompanyQRScanActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theChatIconOpensTheChatPageOfTheMiniProgram() throws Exception {
        server = StandIn.start(null);
        View tab = monitorTab("demo@teslayun.test");
        tab.findViewById(R.id.chatgptIV).performClick();
        // Reads the last start request the DCUniMPSDK received. It must carry the chat page path
        // and the session token.
        DCUniMPSDK.StartRequest start = DCUniMPSDK.getInstance().getLastStart();
        assertEquals("pages/chat/index?action=redirect", start.redirectPath);
        assertEquals("demo-token", start.arguments.getString("token"));
    }
}
