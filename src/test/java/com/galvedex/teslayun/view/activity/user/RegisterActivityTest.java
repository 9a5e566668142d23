/*
 * Drives RegisterActivity in its two uses: registering a new account when opened from the login
 * screen, and changing the logged-in user's account when opened from CurrentAccountInfoActivity,
 * with the title telling them apart. Registration checks the form locally before app/user/regist
 * is sent. The change asks for an SMS code for the new number and sends user/changeAccount with
 * it. Each success screen leads back to LoginActivity with the new account, and the tests check
 * the recorded requests, the toasts and the account stored in UserDBHelper.
 */
package com.galvedex.teslayun.view.activity.user;

import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.tap;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.setting.CurrentAccountInfoActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering (from the login screen) and changing the account (from the account information). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * The started Intent is checked to name RegisterActivity before it is built, so a wrong target
     * fails here and not later.
     */
    private static RegisterActivity registerFromLogin() {
        LoginActivity login = AccountScreens.loginScreen(null);
        tap(login, R.id.userRegisterTV);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
    }

    /**
     * Sets every field and the checkbox on each call, so nothing carries over from the previous
     * call, then taps register.
     */
    private static void fill(RegisterActivity register, String account, String pwd, String confirm, boolean agree) {
        type(register, R.id.phoneUV, account);
        type(register, R.id.pwdUV, pwd);
        type(register, R.id.confirmPwdUV, confirm);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(agree);
        tap(register, R.id.registerBtn);
    }

    @Test
    public void aNewAccountIsRegisteredThenPrefilledOnLogin() throws Exception {
        server = StandIn.start(null);
        RegisterActivity register = registerFromLogin();
        assertEquals("Register", ((TextView) register.findViewById(R.id.titleTV)).getText().toString());
        fill(register, "frank@teslayun.test", "abc123", "abc123", true);
        Intent success = next(register);
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("abc123", server.received("app/user/regist").get(0).param("password"));
        // The register screen is already finishing once the success screen has been started.
        assertTrue(register.isFinishing());

        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        tap(done, R.id.loginBtn);
        Intent login = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The success screen passes the new account to the login screen in the ACCOUNT extra.
        assertEquals("frank@teslayun.test", login.getStringExtra("ACCOUNT"));
    }

    @Test
    public void theFormIsCheckedFirstAndATakenAccountIsRefused() throws Exception {
        server = StandIn.start(null);
        RegisterActivity register = registerFromLogin();
        // Each fill breaks one rule: frank is neither a phone number nor an e-mail, the box is
        // unticked, abc12 has five characters, and abc123 and abc124 differ. Every refusal is a
        // toast read at once, with no wait.
        fill(register, "frank", "abc123", "abc123", true);
        assertEquals("Enter a phone number or e-mail address", ShadowToast.getTextOfLatestToast());
        fill(register, "frank@teslayun.test", "abc123", "abc123", false);
        assertEquals("Please read and agree to the agreement first", ShadowToast.getTextOfLatestToast());
        fill(register, "frank@teslayun.test", "abc12", "abc12", true);
        assertEquals("Enter a password of at least 6 characters", ShadowToast.getTextOfLatestToast());
        fill(register, "frank@teslayun.test", "abc123", "abc124", true);
        assertEquals("The two passwords differ, please enter them again", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("app/user/regist").isEmpty());

        // demo already exists on the server, so this refusal comes back from a request and is
        // awaited.
        fill(register, "demo@teslayun.test", "abc123", "abc123", true);
        StandIn.await(() -> "Account already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /**
     * Logs erin in, opens the change from the account information and asks for a code for the new
     * number; no image code is typed on this path.
     */
    private RegisterActivity changeFromAccountInfo() {
        AccountScreens.login("erin@teslayun.test");
        CurrentAccountInfoActivity info = Robolectric.buildActivity(CurrentAccountInfoActivity.class).setup().get();
        tap(info, R.id.changeBtn);
        RegisterActivity change = Robolectric.buildActivity(RegisterActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        type(change, R.id.phoneUV, "13912345678");
        tap(change, R.id.getAuthCodeTV);
        StandIn.await(() -> "The code was sent to your phone".equals(ShadowToast.getTextOfLatestToast()));
        return change;
    }

    @Test
    public void theAccountIsChangedWithTheCodeSentToTheNewOne() throws Exception {
        server = StandIn.start(null);
        RegisterActivity change = changeFromAccountInfo();
        assertEquals("Change account", ((TextView) change.findViewById(R.id.titleTV)).getText().toString());
        // On this path the code request is sms/get, not quick/sms.
        assertEquals("0", server.received("sms/get").get(0).param("type"));
        type(change, R.id.authCodeUV, server.sentCode("13912345678"));
        tap(change, R.id.registerBtn);
        Intent success = next(change);
        assertEquals(ChangeAccountSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("41", server.received("user/changeAccount").get(0).param("id"));
        // The new account replaces erin's in UserDBHelper before the success screen is built.
        assertEquals("13912345678", UserDBHelper.getInstance().queryLoginUser().getUserAccount());

        ChangeAccountSuccessActivity done = Robolectric.buildActivity(ChangeAccountSuccessActivity.class, success).setup().get();
        // The hint puts the new account between two lines of text.
        assertEquals("Your new account\n13912345678\nhas been verified",
                ((TextView) done.findViewById(R.id.hintTV)).getText().toString());
        tap(done, R.id.sureBtn);
        Intent relogin = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        // The login shows its form with the new account, for the user to log in again.
        LoginActivity again = AccountScreens.loginScreen(relogin);
        StandIn.await(() -> "13912345678".equals(((UtilityView) again.findViewById(R.id.accountUV)).getContentText()));
        // The login screen prefills the new account and does not log in by itself.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withoutTheRightCodeTheAccountStays() throws Exception {
        server = StandIn.start(null);
        RegisterActivity change = changeFromAccountInfo();
        // With the code field empty, the tap is refused locally.
        tap(change, R.id.registerBtn);
        assertEquals("Enter the verification code", ShadowToast.getTextOfLatestToast());
        // The typed code differs from the sent one whatever it is: if the server sent 000000,
        // 111111 is typed, otherwise 000000.
        type(change, R.id.authCodeUV, "000000".equals(server.sentCode("13912345678")) ? "111111" : "000000");
        tap(change, R.id.registerBtn);
        StandIn.await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(change).getNextStartedActivity());
        // After the refusal the stored login account is still erin's.
        assertEquals("erin@teslayun.test", UserDBHelper.getInstance().queryLoginUser().getUserAccount());
    }
}
