package com.galvedex.teslayun.view.activity.setting;

import static com.galvedex.teslayun.view.activity.user.AccountScreens.tap;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.user.AccountScreens;
import com.galvedex.teslayun.view.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting a new password with the old one (a screen nothing in this version opens: started as it reads no extras). */
@RunWith(RobolectricTestRunner.class)
public class PasswordModifyActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private PasswordModifyActivity save(String oldPwd, String newPwd) {
        PasswordModifyActivity modify = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
        type(modify, R.id.oldPwdUV, oldPwd);
        type(modify, R.id.newPwdUV, newPwd);
        tap(modify, R.id.saveBtn);
        return modify;
    }

    @Test
    public void theNewPasswordIsSetThenLoginOpens() throws Exception {
        server = StandIn.start(null);
        AccountScreens.login("erin@teslayun.test");
        PasswordModifyActivity modify = save("123456", "secret99");
        Intent login = AccountScreens.next(modify);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("secret99", server.received("user/updatePassword").get(0).param("password"));
        assertEquals("41", server.received("user/updatePassword").get(0).param("id"));
    }

    @Test
    public void shortOrWrongPasswordsChangeNothing() throws Exception {
        server = StandIn.start(null);
        AccountScreens.login("erin@teslayun.test");
        save("12345", "secret99");
        assertEquals("Enter a password of at least 6 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("user/updatePassword").isEmpty());

        PasswordModifyActivity modify = save("654321", "secret99");
        StandIn.await(() -> "Wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(modify).getNextStartedActivity());
    }
}
