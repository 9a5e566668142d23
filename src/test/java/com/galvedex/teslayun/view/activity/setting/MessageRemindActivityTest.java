/*
 * Checks the message reminder settings screen. Each push type's switch is saved as the user's
 * msgType, both in the local user database and, through user/addUser, in the server's users store.
 * The Sound switch is saved as msgMusic. When system notifications are disabled, resuming the
 * screen hides the type and sound rows and leaves only the switch that opens the app's system
 * settings page.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Message reminders: each push type on or off, the sound switch, and the system notification switch. */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindActivityTest {

    /**
     * Assigned by each test and stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Finds the label text, then climbs parent by parent until the view contains a switchIV, and
     * clicks that switch. Taking the nearest such ancestor keeps the click on the switch of that
     * label's own row.
     */
    private static void tapSwitchOf(View root, String type) {
        View view = SignedIn.find(root, type);
        while (view.findViewById(R.id.switchIV) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.switchIV).performClick();
    }

    @Test
    public void eachTypeSwitchSavesTheTypesStillOn() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        MessageRemindActivity activity = Robolectric.buildActivity(MessageRemindActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        StandIn.await(() -> SignedIn.find(root, "Alarm messages") != null);
        tapSwitchOf(root, "Alarm messages");
        // Waits on the local user record, because the switch change reaches the database only
        // after the server call completes.
        StandIn.await(() -> "2".equals(UserDBHelper.getInstance().queryLoginUser().getMsgType()));
        // The update goes out for user id 1, and the server's first user record then holds the
        // same msgType.
        assertEquals("1", server.received("user/addUser").get(0).param("id"));
        assertEquals("2", server.store().getAsJsonArray("users").get(0).getAsJsonObject().get("msgType").getAsString());

        tapSwitchOf(root, "Remote control messages");
        // A second type turned off changes the saved msgType again, to "PUSH_0000".
        StandIn.await(() -> "PUSH_0000".equals(UserDBHelper.getInstance().queryLoginUser().getMsgType()));
    }

    @Test
    public void withSystemNotificationsOffOnlyTheirSwitchShows() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        ActivityController<MessageRemindActivity> controller = Robolectric.buildActivity(MessageRemindActivity.class).setup();
        MessageRemindActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        StandIn.await(() -> SignedIn.find(root, "Sound") != null);
        ((UtilityView) root.findViewById(R.id.voiceUV)).getRightImageView().performClick();
        assertEquals("N", UserDBHelper.getInstance().queryLoginUser().getMsgMusic());

        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Pausing and resuming makes the screen read the notification setting again after the
        // shadow has turned notifications off.
        controller.pause().resume();
        StandIn.await(() -> true);
        assertNull(SignedIn.find(root, "Alarm messages"));
        // SignedIn.find skips views that are not shown, so null here means the rows are hidden,
        // not removed.
        assertNull(SignedIn.find(root, "Sound"));
        ((UtilityView) root.findViewById(R.id.messageUV)).getRightImageView().performClick();
        // The messageUV switch sends the user to the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
