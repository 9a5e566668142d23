/*
 * Checks two enterprise screens against a server from StandIn. The card screen must render a QR
 * bitmap even when the company has no logo. The edit screen first saves a new name, then sends an
 * image through the popup and the picker. The test checks that the upload and a second save put
 * the uploaded file's URL into both the request and the locally stored company, in that order.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The enterprise card with its invite QR; the manager's edit of the enterprise's name and logo. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseEditInfoActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Drains queued main-looper work before the server stops, so replies still pending can be
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void theCardShowsTheInviteQrEvenWithoutALogo() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        // The card is opened with the locally stored current company, just as the app would pass
        // it.
        EnterpriseCardActivity card = Robolectric.buildActivity(EnterpriseCardActivity.class, new Intent()
                .putExtra(Company.class.getName(), CompanyDBHelper.getInstance().queryCurrentCompany())).setup().get();
        ImageView code = card.findViewById(R.id.codeIV);
        // The QR is drawn asynchronously, so the test waits for a BitmapDrawable before reading
        // its width.
        StandIn.await(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void theManagerRenamesTheCloudAndChangesItsLogo() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        EnterpriseEditInfoActivity edit = Robolectric.buildActivity(EnterpriseEditInfoActivity.class).setup().get();
        UtilityView name = edit.findViewById(R.id.nameUV);
        // The name field starts from the current company's cloud name.
        assertEquals("Demo Cloud", name.getContentText());
        name.getInputEditText().setText("Demo Grid");
        // rightTV is the save action; it sends company/addcompany with the company id and the new
        // English name.
        edit.findViewById(R.id.rightTV).performClick();
        StandIn.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Received sent = server.received("company/addcompany").get(0);
        assertEquals("1", sent.param("id"));
        assertEquals("Demo Grid", sent.param("cloudNameEn"));
        // After the save, the local copy of the current company shows the new name too.
        assertEquals("Demo Grid", CompanyDBHelper.getInstance().queryCurrentCompany().displayCloudName());

        // Writes a real 64×64 PNG into the cache directory, so the picked image points at a
        // readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.uri = Uri.fromFile(photo);
        // Hands the picker the single image it is to return.
        ImagePicker.getInstance().supplyImages(Collections.singletonList(item));
        // Grants the camera permission beforehand, so the take-photo choice goes on to start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.findViewById(R.id.logoRL).performClick();
        // Lets the logo click's popup window show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.takePhotoBtn).performClick();
        // The picker was started for a result. It is built from that intent, and its result code
        // and intent are fed back to the edit screen as if it had returned.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The uploaded picture becomes the enterprise's logo.
        StandIn.await(() -> String.valueOf(CompanyDBHelper.getInstance().queryCurrentCompany().getLogUrl()).startsWith(server.url() + "/files/upload/"));
        // Two addcompany requests are recorded, the rename first and then the logo change. The
        // upload goes as multipart with a part named file, and its URL under /files/upload/
        // becomes logUrl.
        assertEquals(2, server.received("company/addcompany").size());
        assertTrue(server.received("file/uploadfile").get(0).parts.contains("file"));
        assertTrue(server.received("company/addcompany").get(1).param("logUrl").startsWith(server.url() + "/files/upload/"));
    }
}
