/*
 * Checks the settings entries in two places. Seven rows have the same ids on the Mine tab of
 * MainActivity and on SettingActivity, and each must start the same screen from both. The region
 * row works only on the Mine tab. Logging out asks for confirmation first. On OK it calls
 * login/out with the session cookie, clears the saved password, opens LoginActivity with the
 * account filled in, and finishes SettingActivity.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings menu: the Mine tab's rows and SettingActivity (as MenuLeftFragment opens it), and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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

    @Test
    public void mineRowsAndTheSettingsMenuOpenTheirScreens() throws Exception {
        server = StandIn.start(null);
        MainActivity main = SignedIn.demoOnMain();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rows and screens are parallel arrays, so the i-th id must start the i-th class.
        // Reordering one without the other breaks the loop's asserts.
        int[] rows = {R.id.accountAndSafeUV, R.id.messageRemindUV, R.id.languageSetUV, R.id.commonProblemsUV,
                R.id.recommendShareUV, R.id.feedbackUV, R.id.aboutUV};
        Class<?>[] screens = {SettingAccountAndSafeActivity.class, MessageRemindActivity.class, SettingLanguageActivity.class,
                CommonProblemsListActivity.class, RecommendShareActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            StandIn.await(() -> true);
            // getNextStartedActivity removes the intent it returns, so each assertion sees only
            // the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            setting.findViewById(rows[i]).performClick();
            StandIn.await(() -> true);
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
        // Only the Mine tab's row opens the region list.
        main.findViewById(R.id.networkServiceUV).performClick();
        StandIn.await(() -> true);
        assertEquals(NetworkServiceListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The old menu's region row does nothing.
        setting.findViewById(R.id.networkServiceUV).performClick();
        StandIn.await(() -> true);
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionAndOpensLogin() throws Exception {
        server = StandIn.start(null);
        // MainActivity is built from the intent that login started before SettingActivity is
        // opened.
        Robolectric.buildActivity(MainActivity.class, SignedIn.demo()).setup();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.loginOutTV).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        SignedIn.tap(confirm.getWindow().getDecorView(), "Cancel");
        // Cancel closes the dialog without any logout request.
        assertTrue(server.received("login/out").isEmpty());

        // Lets the main looper run so that ButterKnife accepts the next click on the same button.
        StandIn.await(() -> true);
        setting.findViewById(R.id.loginOutTV).performClick();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(setting).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The login screen is given the account that was logged in, under the "ACCOUNT" extra.
        assertEquals("demo@teslayun.test", next[0].getStringExtra("ACCOUNT"));
        assertTrue(server.received("login/out").get(0).cookie != null);
        // The local user's password is cleared to an empty string.
        assertEquals("", UserDBHelper.getInstance().queryLoginUser().getPassword());
        assertTrue(setting.isFinishing());
    }
}
