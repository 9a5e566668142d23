/*
 * Opens PhoneBindAccountActivity the way the login screen does for a WeChat user with no bound
 * account: bindPhone gets a WXUser, and the Intent it starts is built. Binding then runs against a
 * StandInServer. A bind goes through only when the typed account is the one the SMS code went to;
 * then the user is logged in, the account is stored locally and MainActivity opens.
 */
package com.galvedex.teslayun.view.activity.user;

import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.tap;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.DeviceUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LoginStatusUtil;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.platform.server.login.bean.WXUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A WeChat sign-in no account is bound to yet: binding a phone or e-mail, then in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindAccountActivityTest {

    /**
     * Key under which the server keeps the image code the captcha shows.
     */
    private static final String DEVICE = DeviceUtils.getUniqueDeviceId();

    private StandInServer server;

    @After
    public void tearDown() {
        // Queued main-thread work runs before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The screen as the login screen opens it for an unbound sign-in, its captcha in. */
    private PhoneBindAccountActivity bindScreen() {
        LoginActivity login = AccountScreens.loginScreen(null);
        // This openid must reappear in the login request once the phone is bound.
        login.bindPhone(new WXUser("wx-openid-7", "Gina", "", WXUser.TYPE_WECHAT));
        PhoneBindAccountActivity bind = Robolectric.buildActivity(PhoneBindAccountActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        AccountScreens.captchaShown(bind);
        return bind;
    }

    /**
     * Asks for a code for account with the image code kept for DEVICE, and returns only after the
     * success toast, so sentCode can be read next.
     */
    private void askCode(PhoneBindAccountActivity bind, String account) {
        type(bind, R.id.phoneUV, account);
        type(bind, R.id.imageCodeUV, server.imageCode(DEVICE));
        tap(bind, R.id.getAuthCodeTV);
        StandIn.await(() -> "The code was sent to your phone".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBoundPhoneLogsTheUserIn() throws Exception {
        server = StandIn.start(null);
        PhoneBindAccountActivity bind = bindScreen();
        askCode(bind, "13812345678");
        assertEquals("wechat", server.received("quick/sms").get(0).param("type"));
        type(bind, R.id.authCodeUV, server.sentCode("13812345678"));
        tap(bind, R.id.registerBtn);
        Intent main = next(bind);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login request carries the openid of the WXUser the bind began with.
        assertEquals("wx-openid-7", server.received("quick/loginappv5").get(0).param("openid"));
        // The bound phone becomes the stored login account, and the login status reads as logged
        // in.
        assertEquals("13812345678", UserDBHelper.getInstance().queryLoginUser().getUserAccount());
        assertTrue(LoginStatusUtil.isLogin());
    }

    @Test
    public void onlyTheAccountTheCodeWentToIsBound() throws Exception {
        server = StandIn.start(null);
        PhoneBindAccountActivity bind = bindScreen();
        // No code has been requested yet, so any code is refused locally.
        type(bind, R.id.phoneUV, "13812345678");
        type(bind, R.id.authCodeUV, "123456");
        tap(bind, R.id.registerBtn);
        assertEquals("This is not the account the code was sent to", ShadowToast.getTextOfLatestToast());

        askCode(bind, "13812345678");
        // After the code went to 13812345678, changing the last digit is enough for a refusal;
        // neither attempt reaches quick/loginappv5.
        type(bind, R.id.phoneUV, "13812345679");
        tap(bind, R.id.registerBtn);
        assertEquals("This is not the account the code was sent to", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("quick/loginappv5").isEmpty());
    }
}
