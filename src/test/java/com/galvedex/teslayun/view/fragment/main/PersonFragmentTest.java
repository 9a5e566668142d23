/*
 * Robolectric test of logout from the Mine tab. After AccountScreens logs the demo account in and
 * MainActivity is built, it taps the logout entry and confirms the dialog. It then checks the
 * started LoginActivity, the login/out request, the cleared password and stored login info, and
 * the finishing MainActivity. Finally it opens a fresh login screen to show that no stored login
 * carries the app past it.
 */
package com.galvedex.teslayun.view.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.user.AccountScreens;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab's logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void logoutClearsTheStoredLoginAndOpensLoginWithTheAccount() throws Exception {
        server = StandIn.start(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AccountScreens.login("demo@teslayun.test")).setup().get();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) mine = f.getView();
        }
        // Logout goes through a confirm dialog, taken as the latest one shown.
        mine.findViewById(R.id.loginOutTV).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogPositiveBtn).performClick();
        Intent login = StandIn.next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("demo@teslayun.test", login.getStringExtra("ACCOUNT"));
        assertEquals(1, server.received("login/out").size());
        // The stored password and the login info both read back empty, while the account name is
        // still passed on through the extra above.
        assertEquals("", UserDBHelper.getInstance().queryLoginUser().getPassword());
        assertEquals("", SPUtils.getInstance().getString(AppConstant.SP_LOGIN_INFO));
        assertTrue(main.isFinishing());

        // The next start of the app stays on the login screen: nobody is logged in any more.
        LoginActivity again = AccountScreens.loginScreen(null);
        // Its language load has come (it fills in the stored account) and went no further.
        StandIn.await(() -> "demo@teslayun.test".equals(((UtilityView) again.findViewById(R.id.accountUV)).getContentText()));
        // No start after the account is filled in shows that the screen stopped after its language
        // load instead of logging in again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
