/*
 * Tests the apply and verify paths of FaceRecognitionActivity, driving the camera by hand while
 * FaceInFrontOfCamera reports a face in every frame. showFaceToCamera builds the screen, fires its
 * surface callbacks, reads the static camera field by reflection and feeds a frame every simulated
 * 500 ms until the hint shows that recognition has started. Face records live in the
 * StandInServer's JSON store; the tests point a record's faceUrl at a generated solid-colour JPEG
 * to decide whether the comparison matches. Commands listens on the default EventBus for a posted
 * control command. close tears a screen down so the camera is released before the next screen
 * opens or the server stops.
 */
package com.galvedex.teslayun.view.activity.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Face recognition with Robolectric's front camera (its frames are blank, so they picture black)
 * and a face in front of it: applying uploads a live photo; verifying sends the command on only
 * when the stored face matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceInFrontOfCamera.class)
public class FaceRecognitionActivityTest {

    private StandInServer server;
    /**
     * Holds the open screen so that tearDown can close whatever a test left open; null means
     * nothing is open.
     */
    private ActivityController<FaceRecognitionActivity> screen;

    /** Hears the remote-control event the screen posts. */
    public static class Commands {
        /**
         * This list is polled from await loops while the subscriber adds to it, and a
         * copy-on-write list can be read safely during those adds.
         */
        final List<RemoteControlEB> heard = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(RemoteControlEB event) {
            heard.add(event);
        }
    }

    @After
    public void tearDown() {
        // The screen is closed before the looper is idled and the server stopped, so work queued
        // by the camera release still runs.
        close();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Closes the camera screen: its surface goes (the camera is released), then the screen. */
    private void close() {
        // Returns at once when no screen is open, so a test that already called close leaves
        // nothing for tearDown to do.
        if (screen == null) return;
        ShadowSurfaceView.FakeSurfaceHolder holder = holder(screen.get());
        // Each registered callback receives surfaceDestroyed before the activity is paused,
        // stopped and destroyed.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        screen.pause().stop().destroy();
        // Clearing the field makes a later close call do nothing.
        screen = null;
    }

    private static ShadowSurfaceView.FakeSurfaceHolder holder(FaceRecognitionActivity face) {
        return shadowOf((SurfaceView) face.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
    }

    /** A unit of the store as the screens hand it on. */
    private GensetVO genset(long id) {
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("gensets")) {
            // The store entry is turned into a GensetVO with Gson, giving the same shape the
            // screens pass in their extras.
            if (e.getAsJsonObject().get("id").getAsLong() == id) return new Gson().fromJson(e, GensetVO.class);
        }
        // An unknown id fails the test at once instead of opening the screen with no unit.
        throw new IllegalArgumentException("no unit " + id);
    }

    private JsonObject face(long unitId, String account) {
        // Takes the same monitor that the tests hold when they rewrite a faceUrl.
        synchronized (server) {
            for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("remoteFaces")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("unitId").getAsLong() == unitId && account.equals(f.get("userAccount").getAsString())) return f;
            }
        }
        return null;
    }

    /** Opens the screen, lets its surface come up and hands the camera's next frame to it. */
    private FaceRecognitionActivity showFaceToCamera(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup();
        FaceRecognitionActivity face = screen.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = holder(face);
        // The surface callbacks are fired by hand: first surfaceCreated, then a 480×640 RGBA_8888
        // surfaceChanged.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 640);
        java.lang.reflect.Field field = FaceRecognitionActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        // camera is a static field, hence get(null); it is read only after the surface callbacks
        // have run.
        Camera camera = (Camera) field.get(null);
        // 640 × 480 × 3 / 2 = 460800 bytes, the size of a YUV 4:2:0 frame for a 640×480 preview.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        TextView hint = face.findViewById(R.id.takePhotoHintTV);
        // The screen asks the camera for one frame every 500 ms.
        StandIn.await(() -> {
            // Each poll moves the looper on by 500 ms so the screen's timed request fires, then
            // hands the frame to the preview callback that the screen registered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shadowOf(camera).invokePreviewCallback(frame);
            return "Recognizing your face...".contentEquals(hint.getText());
        });
        return face;
    }

    private static File picture(Color color) throws Exception {
        // Draws a 64×64 image of one colour, writes it as a JPEG to a temp file deleted when the
        // JVM exits, and returns that file so its URI can become a faceUrl.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        File file = File.createTempFile("face", ".jpg");
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static Dialog dialogSaying(String text) {
        // A one-element array lets the lambda pass back the dialog it finds.
        Dialog[] found = new Dialog[1];
        StandIn.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                for (int id : new int[]{R.id.dialogTitleTV, R.id.dialogMessageTV}) {
                    TextView tv = d.findViewById(id);
                    // Only dialogs still showing count, since the shown-dialog list can include
                    // dismissed ones; a match on either the title or the message qualifies, and
                    // the last match found wins.
                    if (d.isShowing() && tv != null && text.contentEquals(tv.getText())) found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void applyingUploadsALivePhotoForReview() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("alice@teslayun.test");
        // The texts compared below come from LanguageUtil, so the test waits until content for
        // this key has loaded.
        StandIn.await(() -> !LanguageUtil.getLanguageContent("facebrushing").isEmpty());
        // As the authentication popup opens it for a user without face data on the unit.
        Intent apply = new Intent().putExtra(GensetVO.class.getName(), genset(102));
        FaceRecognitionActivity face = showFaceToCamera(apply);
        // The face label shows the count of faces found in the frame, which is one here.
        StandIn.await(() -> "1 Face".contentEquals(((TextView) face.findViewById(R.id.faceTV)).getText()));

        Dialog done = dialogSaying("Face photo uploaded!");
        StandInServer.Received sent = server.received("faceController/addFace").get(0);
        // The upload is multipart, with a part named file and a part named jsonData, in that
        // order.
        assertEquals(List.of("file", "jsonData"), sent.parts);
        JsonObject vo = sent.params().getAsJsonObject("gensetVO");
        assertEquals(102, vo.get("unitId").getAsInt());
        assertEquals(1, vo.get("companyId").getAsInt());
        // The new record is stored with faceStatus "0".
        assertEquals("0", face(102, "alice@teslayun.test").get("faceStatus").getAsString());
        done.findViewById(R.id.dialogCenterBtn).performClick();
        // Pressing the dialog's centre button finishes the screen.
        assertTrue(face.isFinishing());
    }

    @Test
    public void aRejectedUserApplyingAgainUploadsANewPhoto() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("olivia@teslayun.test");
        StandIn.await(() -> !LanguageUtil.getLanguageContent("facebrushing").isEmpty());
        Commands commands = new Commands();
        EventBus.getDefault().register(commands);
        JsonObject rejected = face(102, "olivia@teslayun.test");
        synchronized (server) {
            // The rejected record's photo is replaced by a black picture under the server's
            // monitor.
            rejected.addProperty("faceUrl", picture(Color.BLACK).toURI().toString());
        }
        // As the popup's "apply now" opens it for a rejected face: the record, no command.
        Intent apply = new Intent().putExtra(GensetVO.class.getName(), genset(102))
                .putExtra(FaceVO.class.getName(), new Gson().fromJson(rejected, FaceVO.class));
        // A FaceVO extra without a controlCommand extra still leads to an upload rather than a
        // command.
        showFaceToCamera(apply);
        dialogSaying("Face photo uploaded!");
        assertEquals(102, server.received("faceController/addFace").get(0).params().getAsJsonObject("gensetVO").get("unitId").getAsInt());
        assertEquals("0", face(102, "olivia@teslayun.test").get("faceStatus").getAsString());
        // No RemoteControlEB was posted.
        assertTrue(commands.heard.isEmpty());
        // The subscriber is unregistered because EventBus.getDefault is shared by all tests.
        EventBus.getDefault().unregister(commands);
    }

    @Test
    public void verifyingSendsTheCommandOnlyForTheStoredFace() throws Exception {
        server = StandIn.start(null);
        ManagerSession.joined("demo@teslayun.test");
        StandIn.await(() -> !LanguageUtil.getLanguageContent("facecomparefail").isEmpty());
        Commands commands = new Commands();
        EventBus.getDefault().register(commands);
        JsonObject stored = face(102, "demo@teslayun.test");
        // The seeded URL is kept so that the second half of the test can restore it.
        String seeded = stored.get("faceUrl").getAsString();

        // A white photo on record is not the (black) face in front of the camera.
        synchronized (server) {
            stored.addProperty("faceUrl", picture(Color.WHITE).toURI().toString());
        }
        Intent verify = new Intent().putExtra(GensetVO.class.getName(), genset(102))
                .putExtra(FaceVO.class.getName(), new Gson().fromJson(stored, FaceVO.class))
                .putExtra("controlCommand", "自动");
        FaceRecognitionActivity face = showFaceToCamera(verify);
        dialogSaying("Face authentication failed");
        assertTrue(commands.heard.isEmpty());
        // After a mismatch the failure dialog shows, no command is sent and the screen stays open;
        // it is closed by hand so the next screen gets the camera from the start.
        assertFalse(face.isFinishing());
        close();

        // The seeded photo on record, a path the stand-in serves, is black like the face.
        synchronized (server) {
            stored.addProperty("faceUrl", seeded);
        }
        // putExtra under the same key replaces the earlier FaceVO in the reused intent.
        verify.putExtra(FaceVO.class.getName(), new Gson().fromJson(stored, FaceVO.class));
        FaceRecognitionActivity again = showFaceToCamera(verify);
        StandIn.await(() -> commands.heard.size() == 1);
        assertEquals("自动", commands.heard.get(0).getControlCommand());
        // The match posts exactly one event, carrying the command string unchanged and isAuthCode
        // false.
        assertFalse(commands.heard.get(0).isAuthCode());
        StandIn.await(again::isFinishing);
        // Neither verification uploaded a photo.
        assertTrue(server.received("faceController/addFace").isEmpty());
        EventBus.getDefault().unregister(commands);
    }
}
