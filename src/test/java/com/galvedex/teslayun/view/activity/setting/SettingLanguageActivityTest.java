/*
 * Checks the language screen. Choosing another language sends lang/langset, saves langName on the
 * user, loads that language's texts and restarts MainActivity; the choice also survives a later
 * login. When the screen is opened from the login screen (the isLogin extra), choosing the current
 * language sends nothing and starts nothing, and a new choice restarts LoginActivity instead.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching the language: the chosen language's texts load and the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageActivityTest {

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
    public void choosingChineseLoadsItsTextsAndRestartsMain() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        SettingLanguageActivity activity = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
        // The option is found by its shown label and tapped through its nearest clickable parent.
        SignedIn.tap(activity.getWindow().getDecorView(), "简体中文");
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The restarted MainActivity gets SettingLanguageActivity's class name under TITLE_KEY.
        assertEquals(SettingLanguageActivity.class.getName(), next[0].getStringExtra("TITLE_KEY"));
        assertEquals("zh_CN", server.received("lang/langset").get(0).param("langName"));
        assertEquals("zh_CN", UserDBHelper.getInstance().queryLoginUser().getLangName());
        // Once loaded, the "appmine" key resolves to the Chinese text that the next login is then
        // expected to show.
        assertEquals("我的", LanguageUtil.getLanguageContent("appmine"));
        assertTrue(activity.isFinishing());

        // The account keeps the choice: the next login comes back in Chinese.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ManagerSession.login("demo@teslayun.test")).setup().get();
        StandIn.await(() -> SignedIn.find(main.getWindow().getDecorView(), "我的") != null);
        assertEquals("zh_CN", UserDBHelper.getInstance().queryLoginUser().getLangName());
    }

    @Test
    public void fromTheLoginScreenItRestartsLoginAndTheSameLanguageSendsNothing() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        Intent fromLogin = new Intent().putExtra("isLogin", true);
        SettingLanguageActivity activity = Robolectric.buildActivity(SettingLanguageActivity.class, fromLogin).setup().get();
        // English is already the language in use, so the tap sends no request and restarts
        // nothing.
        SignedIn.tap(activity.getWindow().getDecorView(), "English");
        StandIn.await(() -> true);
        assertTrue(server.received("lang/langset").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        SignedIn.tap(activity.getWindow().getDecorView(), "简体中文");
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Opened from login, a new choice restarts LoginActivity rather than MainActivity.
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
