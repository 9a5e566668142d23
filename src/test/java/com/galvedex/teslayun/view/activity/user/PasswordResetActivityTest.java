/*
 * Opens PasswordResetActivity from the two places that start it, the login screen's
 * forgotten-password link and the account and security settings, and drives it against a
 * StandInServer. Each open fills in the captcha; then the image code the server keeps for DEVICE
 * is typed, the SMS code is requested and read back from the server, and the outcome is checked on
 * screen, in toasts and in the recorded requests. The third test walks one screen through a run of
 * refusals, each of which must leave the form open for another try.
 */
package com.galvedex.teslayun.view.activity.user;

import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.tap;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.setting.SettingAccountAndSafeActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password reset from the login screen, and the password changed from account and security. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetActivityTest {

    /**
     * Read once for the class; server.imageCode and the deviceId sent with sms/findPassword are
     * both compared with it.
     */
    private static final String DEVICE = DeviceUtils.getUniqueDeviceId();

    private StandInServer server;

    @After
    public void tearDown() {
        // Pending main-looper tasks run before the server stops, so work queued by a test's last
        // tap still finds it running.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static String text(PasswordResetActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen with its captcha in (the stand-in draws the code it keeps for this device). */
    private PasswordResetActivity open(Intent intent) {
        // setup takes the screen through create, start and resume before the captcha is awaited.
        PasswordResetActivity screen = Robolectric.buildActivity(PasswordResetActivity.class, intent).setup().get();
        AccountScreens.captchaShown(screen);
        return screen;
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        server = StandIn.start(null);
        LoginActivity login = AccountScreens.loginScreen(null);
        type(login, R.id.accountUV, "demo@teslayun.test");
        // The account is typed before the link is tapped; it comes back in the ACCOUNT extra at
        // the end of this test.
        tap(login, R.id.forgetPwdTV);
        PasswordResetActivity reset = open(shadowOf(login).getNextStartedActivity());
        // The title shows where the screen was opened from: Forgot password here, Change password
        // from the settings.
        assertEquals("Forgot password", text(reset, R.id.titleTV));
        type(reset, R.id.imageCodeUV, server.imageCode(DEVICE));
        tap(reset, R.id.getAuthCodeTV);
        // A code sent to the account locks it.
        StandIn.await(() -> !((UtilityView) reset.findViewById(R.id.accountUV)).getInputEditText().isEnabled());
        type(reset, R.id.authCodeUV, server.sentCode("demo@teslayun.test"));
        type(reset, R.id.newPwdUV, "secret99");
        tap(reset, R.id.submitBtn);
        Intent success = next(reset);
        assertEquals(PasswordResetSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The new password reaches the server as typed.
        assertEquals("secret99", server.received("login/resetPassword").get(0).param("password"));

        PasswordResetSuccessActivity done = Robolectric.buildActivity(PasswordResetSuccessActivity.class, success).setup().get();
        tap(done, R.id.atOnceLoginBtn);
        // The success screen's login button hands the account on in the ACCOUNT extra.
        assertEquals("demo@teslayun.test", shadowOf(done).getNextStartedActivity().getStringExtra("ACCOUNT"));
    }

    @Test
    public void fromAccountAndSecurityTheCodeGoesToTheLoggedInAccount() throws Exception {
        server = StandIn.start(null);
        AccountScreens.login("erin@teslayun.test");
        SettingAccountAndSafeActivity safe = Robolectric.buildActivity(SettingAccountAndSafeActivity.class).setup().get();
        tap(safe, R.id.modifyPasswordUV);
        PasswordResetActivity change = open(shadowOf(safe).getNextStartedActivity());
        assertEquals("Change password", text(change, R.id.titleTV));
        // From the settings the account field is locked before any code is sent.
        assertFalse(((UtilityView) change.findViewById(R.id.accountUV)).getInputEditText().isEnabled());
        type(change, R.id.imageCodeUV, server.imageCode(DEVICE));
        tap(change, R.id.getAuthCodeTV);
        // The countdown runs once the code was sent.
        StandIn.await(() -> !"Get code".equals(text(change, R.id.getAuthCodeTV)));
        assertNotNull(server.sentCode("erin@teslayun.test"));
        // The code request carries the same device id the image code is kept under.
        assertEquals(DEVICE, server.received("sms/findPassword").get(0).param("deviceId"));
    }

    @Test
    public void aBadOrRefusedAccountOrAWrongImageCodeCanBeCorrected() throws Exception {
        server = StandIn.start(null);
        // The login screen is opened only for its side effect and its result is ignored; the reset
        // screen is then opened directly with the TITLE_KEY extra.
        AccountScreens.loginScreen(null);
        PasswordResetActivity reset = open(new Intent().putExtra("TITLE_KEY", "apppwdforget"));
        UtilityView account = reset.findViewById(R.id.accountUV);
        // This account is refused without a request: the toast is read at once, with no wait, and
        // the field stays editable.
        type(reset, R.id.accountUV, "demo@teslayun");
        type(reset, R.id.imageCodeUV, "x");
        tap(reset, R.id.getAuthCodeTV);
        assertEquals("Enter a phone number or e-mail address", ShadowToast.getTextOfLatestToast());
        assertTrue(account.getInputEditText().isEnabled());

        // With a valid account the wrong image code x, still in its field, is refused by the
        // server; the button keeps Get code, so no countdown started, and the account stays
        // editable with its right-hand image shown.
        type(reset, R.id.accountUV, "demo@teslayun.test");
        tap(reset, R.id.getAuthCodeTV);
        StandIn.await(() -> "Wrong image code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Get code", text(reset, R.id.getAuthCodeTV));
        assertTrue(account.getInputEditText().isEnabled());
        assertEquals(View.VISIBLE, account.getRightImageView().getVisibility());

        // An unknown account with the right image code is refused by the server and leaves the
        // form as it was.
        type(reset, R.id.accountUV, "nobody@teslayun.test");
        type(reset, R.id.imageCodeUV, server.imageCode(DEVICE));
        tap(reset, R.id.getAuthCodeTV);
        StandIn.await(() -> "Account does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(account.getInputEditText().isEnabled());
        assertEquals(View.VISIBLE, account.getRightImageView().getVisibility());

        // Only a sent code locks the account and hides the right-hand image; the image code typed
        // for nobody is still in the field.
        type(reset, R.id.accountUV, "demo@teslayun.test");
        tap(reset, R.id.getAuthCodeTV);
        StandIn.await(() -> !account.getInputEditText().isEnabled());
        assertEquals(View.GONE, account.getRightImageView().getVisibility());
        type(reset, R.id.authCodeUV, server.sentCode("demo@teslayun.test"));
        // short has five characters, one below the minimum of six, so submit is refused before any
        // login/resetPassword request.
        type(reset, R.id.newPwdUV, "short");
        tap(reset, R.id.submitBtn);
        assertEquals("Enter a password of at least 6 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("login/resetPassword").isEmpty());
    }
}
