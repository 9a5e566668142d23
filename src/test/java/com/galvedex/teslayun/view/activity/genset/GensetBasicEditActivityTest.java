/*
 * Reaches the basic-info edit screen the way the genset edit menu does, then either saves a new
 * name and photo or is refused a blank name. The photo goes through the photo popup, the camera
 * button's request for a result, and a picker result fed back to the screen. The save waits for
 * the compressed file. After it, the StandInServer's store, the result code to the caller and the
 * NOTIFY_GENSET_BROADCAST must all carry the new values.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Editing a genset's name and photo, opened from the edit menu. */
@RunWith(RobolectricTestRunner.class)
public class GensetBasicEditActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the edit menu's basic-info row opens it. */
    private GensetBasicEditActivity open() {
        GensetDetailEditActivity menu = Robolectric.buildActivity(GensetDetailEditActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        menu.findViewById(R.id.basicInfoRL).performClick();
        // The menu starts the edit screen for a result; building the screen from that very intent
        // keeps the genset extra it was given.
        Intent next = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(GensetBasicEditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GensetBasicEditActivity.class, next).setup().get();
    }

    @Test
    public void aNewNameAndPhotoAreSavedAndTheOtherScreensTold() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetBasicEditActivity edit = open();
        UtilityView name = edit.findViewById(R.id.gensetNameUV);
        assertEquals("Genset South", name.getContentText());

        // The camera permission is granted up front, so tapping the take-photo button goes on to
        // start the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A small temporary .png file gives the picked item a real file behind its uri.
        File photo = File.createTempFile("unit", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ImageItem item = new ImageItem();
        item.uri = Uri.fromFile(photo);
        // The ImagePicker singleton is handed the item before the popup opens.
        ImagePicker.getInstance().supplyImages(List.of(item));
        edit.findViewById(R.id.gensetPhotoLL).performClick();
        // Idling runs the click's queued work, so the popup exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.takePhotoBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is started with request code 1000; the result is fed back with result code
        // 1004 and the item in EXTRA_RESULT_ITEMS as an ArrayList.
        assertEquals(1000, pick.requestCode);
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new java.util.ArrayList<>(List.of(item)));
        shadowOf(edit).receiveResult(pick.intent, 1004, picked);

        name.getInputEditText().setText("Genset South Yard");
        // The compressed photo goes with the save once it is ready.
        StandIn.await(() -> GensetScreens.field(edit, "gensetFile") != null);
        GensetScreens.tap(edit.findViewById(R.id.rightTV));
        StandIn.await(edit::isFinishing);
        // The last saveUnitApp is the one the save button sent, and its multipart parts must
        // include the photo as file.
        StandInServer.Received save = server.received("unit/saveUnitApp").get(server.received("unit/saveUnitApp").size() - 1);
        assertTrue(save.parts.contains("file"));
        assertEquals("Genset South Yard", GensetScreens.item(server, "gensets", 102).get("unitName").getAsString());
        // The picture url the server stored is the one the broadcast must carry.
        String url = GensetScreens.item(server, "gensets", 102).get("unitPicture").getAsString();
        // 1005 is the result code the edit menu gets back.
        assertEquals(1005, shadowOf(edit).getResultCode());
        GensetVO told = (GensetVO) shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "NOTIFY_GENSET_BROADCAST".equals(i.getAction())).findFirst().get()
                .getSerializableExtra(GensetVO.class.getName());
        assertEquals(url, told.getUnitPicture());
        assertEquals("Genset South Yard", told.getUnitName());
    }

    @Test
    public void aBlankNameIsRefusedBeforeAnyRequest() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetBasicEditActivity edit = open();
        ((UtilityView) edit.findViewById(R.id.gensetNameUV)).getInputEditText().setText("  ");
        edit.findViewById(R.id.rightTV).performClick();
        assertEquals("Please enter the genset name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // No save request is sent, and the screen stays open.
        assertTrue(server.received("unit/saveUnitApp").isEmpty());
    }
}
