/*
 * Checks editing a member's own information, opened from the header of the Mine tab. A new name
 * goes through UserCommonEditActivity, is saved with user/addUser, and its result is handed back
 * to the info screen. A photo taken through the image picker is uploaded with file/uploadfile, and
 * its URL is saved on the user. Opening the screen again loads the image from that URL on
 * StandInServer. A blank name or a pick that returns no image sends nothing. Each test starts its
 * own server, and tearDown idles the main looper and then stops it.
 */
package com.galvedex.teslayun.view.activity.user;

import static com.galvedex.teslayun.view.activity.user.AccountScreens.tap;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.fragment.main.PersonFragment;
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

/** The personal information of an ordinary member, opened from the Mine tab: the name and the photo. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonInfoActivityTest {

    /**
     * Assigned by each test and stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Erin logged in, the Mine tab's header tapped. */
    private static EditPersonInfoActivity fromMineTab() {
        // Logs in as a member account and finds PersonFragment among MainActivity's fragments,
        // then taps its header to open the info screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AccountScreens.login("erin@teslayun.test")).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                f.getView().findViewById(R.id.headLL).performClick();
            }
        }
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditPersonInfoActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditPersonInfoActivity.class, edit).setup().get();
    }


    @Test
    public void theNameIsSavedOnTheServerAndShown() throws Exception {
        server = StandIn.start(null);
        EditPersonInfoActivity info = fromMineTab();
        tap(info, R.id.nameUV);
        // The name editor is started for a result with request code 100, which receiveResult
        // passes back below.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        UserCommonEditActivity edit = Robolectric.buildActivity(UserCommonEditActivity.class, started.intent).setup().get();
        type(edit, R.id.contentUV, "Erin-Fields");
        tap(edit, R.id.rightTV);
        // The editor finishes only after the save succeeds, so the server request is in place by
        // the time the asserts run.
        StandIn.await(edit::isFinishing);
        // The update goes out for user id 41 with the new name.
        assertEquals("41", server.received("user/addUser").get(0).param("id"));
        assertEquals("Erin-Fields", server.received("user/addUser").get(0).param("name"));

        // Activities built separately do not pass results to each other, so the editor's result
        // code and intent are handed to the info screen by hand.
        shadowOf(info).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Erin-Fields", ((UtilityView) info.findViewById(R.id.nameUV)).getContentText());
        assertEquals("Erin-Fields", UserDBHelper.getInstance().queryLoginUser().getName());
    }

    /** Taps the photo, then "take photo" in the sheet; returns the picker's start. */
    private static ShadowActivity.IntentForResult takePhoto(EditPersonInfoActivity info) {
        // CAMERA is granted before the tap, so the take-photo path does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(info, R.id.photoRL);
        // The choice sheet is a PopupWindow, fetched as the latest popup the application shadow
        // has seen.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.takePhotoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /**
     * Asserts that the picker is ImageGridActivity, then builds it from the intent it was started
     * with. Its result code and intent are then fed back to the info screen.
     */
    private static Activity pick(ShadowActivity.IntentForResult started) {
        assertEquals(ImageGridActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
    }

    @Test
    public void aTakenPhotoIsUploadedAsTheUsersPicture() throws Exception {
        server = StandIn.start(null);
        EditPersonInfoActivity info = fromMineTab();
        // Writes a 16×16 PNG to a temporary file to serve as the image the picker returns.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.uri = Uri.fromFile(photo);
        // The picker is given one item before it opens. Without it, as in the blank test, the pick
        // returns no image.
        ImagePicker.getInstance().supplyImages(Collections.singletonList(item));
        ShadowActivity.IntentForResult started = takePhoto(info);
        Activity picker = pick(started);
        shadowOf(info).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload ends by saving a picture URL on the local user, so its appearance means the
        // upload is done.
        StandIn.await(() -> UserDBHelper.getInstance().queryLoginUser().getPictureUrl() != null);
        StandInServer.Received upload = server.received("file/uploadfile").get(0);
        // The upload names user 41 and "user" as serverName, and sends the image under the "file"
        // part.
        assertEquals("41", upload.param("id"));
        assertEquals("user", upload.param("serverName"));
        assertTrue(upload.parts.contains("file"));

        // The stand-in serves the photo at its URL: the screen opened again shows it from there.
        String path = UserDBHelper.getInstance().queryLoginUser().getPictureUrl().substring(server.url().length() + 1);
        ImageView shown = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get().findViewById(R.id.photoIV);
        // Waits until the image view holds a bitmap that was not created from the default avatar
        // resource, so the loaded image must have come from the server.
        StandIn.await(() -> shown.getDrawable() instanceof BitmapDrawable
                && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.icon_morentouxiang);
        // The path was requested exactly once, and the bytes served there equal the uploaded
        // bytes.
        assertEquals(1, server.received(path).size());
        assertArrayEquals(upload.files.get("file"), server.files().get(path));
    }

    @Test
    public void aBlankNameOrACancelledPickSendsNothing() throws Exception {
        server = StandIn.start(null);
        EditPersonInfoActivity info = fromMineTab();
        tap(info, R.id.nameUV);
        UserCommonEditActivity edit = Robolectric.buildActivity(UserCommonEditActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        type(edit, R.id.contentUV, "");
        tap(edit, R.id.rightTV);
        // An empty name stops at the toast, and the editor sends no request.
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult started = takePhoto(info);
        Activity picker = pick(started);
        shadowOf(info).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The pick returns no image, so after the looper settles neither the name update nor the
        // upload has reached the server.
        StandIn.await(() -> true);
        assertTrue(server.received("user/addUser").isEmpty());
        assertTrue(server.received("file/uploadfile").isEmpty());
    }
}
