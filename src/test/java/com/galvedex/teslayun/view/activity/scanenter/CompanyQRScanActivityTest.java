/*
 * Covers the join-by-QR path: the join screen starts CompanyQRScanActivity in its join mode, and
 * the test feeds a scanned text straight into onScanQRCodeSuccess instead of using the camera. A
 * known invite code is looked up on the server and opens EnterpriseJoinActivity with the Company
 * found. An unknown one shows a dialog and leaves the scanner open. tearDown drains the main
 * looper before stopping the server.
 */
package com.galvedex.teslayun.view.activity.scanenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseAddActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseJoinActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Joining an enterprise by its QR code: the scanner's result is looked up and opens the join screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyQRScanActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Runs pending main-thread work before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private CompanyQRScanActivity scanFromJoinScreen() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        // Granted before the scan screen is built, so its setup has the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EnterpriseAddActivity add = Robolectric.buildActivity(EnterpriseAddActivity.class).setup().get();
        add.findViewById(R.id.qrCodeSL).performClick();
        Intent intent = shadowOf(add).getNextStartedActivity();
        // The join screen marks its request with TITLE_KEY 1; the title check that follows shows
        // this selects the join wording.
        assertEquals(1, intent.getIntExtra("TITLE_KEY", 0));
        CompanyQRScanActivity scan = Robolectric.buildActivity(CompanyQRScanActivity.class, intent).setup().get();
        assertEquals("Scan to join an enterprise", ((TextView) scan.findViewById(R.id.scanTitleTV)).getText().toString());
        return scan;
    }

    @Test
    public void anEnterpriseCodeOpensTheJoinScreen() throws Exception {
        CompanyQRScanActivity scan = scanFromJoinScreen();
        // What the scanner hands over for an enterprise card (EnterpriseCardActivity's QR).
        scan.onScanQRCodeSuccess("http://harbor.server.example/unlogin/qrCode/HARB02");
        // A one-element array lets the lambda store the intent it saw, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertEquals(EnterpriseJoinActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Harbor Cloud", ((Company) next[0].getSerializableExtra(Company.class.getName())).getCloudName());
        // The lookup sends the last path segment of the scanned text as inviteCode.
        assertEquals("HARB02", server.received("company/getCompanyByIdOrCode").get(0).param("inviteCode"));
    }

    @Test
    public void anUnknownCodeIsReportedAndScanningGoesOn() throws Exception {
        CompanyQRScanActivity scan = scanFromJoinScreen();
        scan.onScanQRCodeSuccess("http://harbor.server.example/unlogin/qrCode/GONE77");
        // Waits for a showing dialog that actually has the message view, since the latest dialog
        // may be some other dialog.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessageTV) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No enterprise has this invite code", ((TextView) dialog.findViewById(R.id.dialogMessageTV)).getText().toString());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }
}
