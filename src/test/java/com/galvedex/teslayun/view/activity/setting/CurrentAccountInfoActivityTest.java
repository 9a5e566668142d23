/*
 * Checks account and security. SettingAccountAndSafeActivity leads to CurrentAccountInfoActivity,
 * whose content depends on the signed-in user's role. An enterprise account shows its invite code
 * and no change button. Once the local user's role is set to ORDINARY_MANAGER, a change button
 * opens RegisterActivity in change-account mode. The same settings screen opens password reset for
 * the signed-in account, and answers account removal with a toast only.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.user.PasswordResetActivity;
import com.galvedex.teslayun.view.activity.user.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account and security: the account's information, changing the password, removing the account. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAccountInfoActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Reads a TextView's text by id; a view of another type would throw ClassCastException here.
     */
    private static String text(CurrentAccountInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEnterpriseAccountShowsItsInviteCode() throws Exception {
        server = StandIn.start(null);
        SignedIn.demoOnMain();
        SettingAccountAndSafeActivity safe = Robolectric.buildActivity(SettingAccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.accountInfoUV).performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(CurrentAccountInfoActivity.class.getName(), next.getComponent().getClassName());

        CurrentAccountInfoActivity info = Robolectric.buildActivity(CurrentAccountInfoActivity.class, next).setup().get();
        assertEquals("demo@teslayun.test", text(info, R.id.phoneTV));
        assertEquals("Enterprise invite code: DEMO01", text(info, R.id.showContentTV));
        assertEquals(View.GONE, info.findViewById(R.id.changeBtn).getVisibility());
    }

    @Test
    public void aPersonalAccountMayBeChangedAndItsPasswordToo() throws Exception {
        server = StandIn.start(null);
        SignedIn.demo();
        // The role is changed in the local user table before the screen is built, because the
        // screen reads it during setup.
        User user = UserDBHelper.getInstance().queryLoginUser();
        user.setRoleType("ORDINARY_MANAGER");
        UserDBHelper.getInstance().updateData(user);

        CurrentAccountInfoActivity info = Robolectric.buildActivity(CurrentAccountInfoActivity.class).setup().get();
        assertEquals("Your account is an email address", text(info, R.id.currentHintTV));
        info.findViewById(R.id.changeBtn).performClick();
        Intent change = shadowOf(info).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("change_account", change.getStringExtra("REGISTER_OR_CHANGE_ACCOUNT"));

        // Waits once before the settings screen is built and clicked.
        StandIn.await(() -> true);
        SettingAccountAndSafeActivity safe = Robolectric.buildActivity(SettingAccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.modifyPasswordUV).performClick();
        Intent password = shadowOf(safe).getNextStartedActivity();
        assertEquals(PasswordResetActivity.class.getName(), password.getComponent().getClassName());
        // Password reset is opened with its title key and the signed-in account, so the user does
        // not type the account again.
        assertEquals("userupdatepassword", password.getStringExtra("TITLE_KEY"));
        assertEquals("demo@teslayun.test", password.getStringExtra("ACCOUNT"));

        StandIn.await(() -> true);
        // Removal starts no screen: only a toast tells the user to contact customer service.
        safe.findViewById(R.id.removeAccountUV).performClick();
        StandIn.await(() -> "To remove your account, please contact customer service".equals(ShadowToast.getTextOfLatestToast()));
    }
}
