/*
 * Drives the login screen through Robolectric against a StandInServer started fresh in each test
 * and stopped in tearDown, then checks the screen the app moves to and the requests the server
 * recorded. Password login, code login and the checks made before any request each get a test. The
 * MainActivity that follows is built from the Intent the login started, so its tabs, its language
 * and the invitation popups are checked against data from the same server. Each test assigns
 * server first, because tearDown calls stop on it without a null check.
 */
package com.galvedex.teslayun.view.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSelectActivity;
import com.galvedex.teslayun.view.activity.setting.PasswordModifyActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The start: LoginActivity against the stand-in, on to MainActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by each test at its start and stopped in tearDown, so no test reuses another's server.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text of the edit field inside the UtilityView with this id, which is what typing
     * would leave there; no key events are sent.
     */
    private static void type(LoginActivity activity, int id, String text) {
        ((UtilityView) activity.findViewById(id)).getInputEditText().setText(text);
    }

    /**
     * Fills account and password, ticks the checkbox and taps login, then returns the screen at
     * once; the caller must await whatever the tap starts.
     */
    private LoginActivity passwordLogin(String account, String password) throws Exception {
        // The screen's texts are in first: its messages are shown in them.
        LoginActivity activity = AccountScreens.loginScreen(null);
        type(activity, R.id.accountUV, account);
        type(activity, R.id.pwdUV, password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.loginBtn).performClick();
        return activity;
    }

    @Test
    public void rightPasswordOpensMainWithItsTabsFilled() throws Exception {
        server = StandIn.start(null);
        LoginActivity login = passwordLogin("demo@teslayun.test", "123456");
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the one-element array keeps it
        // out of the lambda; a second call would give the next Intent or null.
        StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The password reaches the server as typed, in the first recorded login/signV5 request.
        assertEquals("123456", server.received("login/signV5").get(0).param("password"));

        // MainActivity is built from the very Intent the login started, so it gets whatever extras
        // the login put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Unit count and company name are awaited because they are filled after setup, while the
        // phone text below is already set when setup returns and is read directly.
        StandIn.await(() -> "3".contentEquals(((TextView) main.findViewById(R.id.unitCountTV)).getText()));
        StandIn.await(() -> "Demo Cloud".contentEquals(((TextView) main.findViewById(R.id.companyNameTV)).getText()));
        assertEquals("demo@teslayun.test", ((TextView) main.findViewById(R.id.phoneTV)).getText().toString());
    }

    @Test
    public void aUserOfAnotherLanguageGetsItsTextsBeforeMain() throws Exception {
        server = StandIn.start(null);
        // The user's language is switched in the server's store and the local zh_CN texts are
        // deleted before login, so the Chinese titles below are present only if the login loads
        // them again.
        server.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("langName", "zh_CN");
        LanguageDBHelper.getInstance().deleteLanguageByLangName("zh_CN");
        LoginActivity login = passwordLogin("demo@teslayun.test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.next(login)).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        // Titles are read in tab order, so a different count or order fails the array comparison.
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTitleView(i).getText().toString();
        }
        assertArrayEquals(new String[]{"云监控", "AI客服", "云网站", "云管理", "我的"}, titles);
    }

    @Test
    public void afterAPasswordChangeTheLoginShowsItsFormWithTheAccount() throws Exception {
        server = StandIn.start(null);
        // demo is logged in before PasswordModifyActivity is built, so the old password typed
        // below is checked against demo's.
        AccountScreens.login("demo@teslayun.test");
        PasswordModifyActivity modify = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
        AccountScreens.type(modify, R.id.oldPwdUV, "123456");
        AccountScreens.type(modify, R.id.newPwdUV, "654321");
        AccountScreens.tap(modify, R.id.saveBtn);
        // The login screen opened by the Intent PasswordModifyActivity starts must prefill the
        // account and stay put, without logging in again.
        LoginActivity again = AccountScreens.loginScreen(StandIn.next(modify));
        StandIn.await(() -> "demo@teslayun.test".equals(((UtilityView) again.findViewById(R.id.accountUV)).getContentText()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server = StandIn.start(null);
        LoginActivity login = passwordLogin("demo@teslayun.test", "nope");
        // The refusal ends in this toast, and no next activity is started.
        StandIn.await(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyAccountIsCheckedBeforeAnyRequest() throws Exception {
        server = StandIn.start(null);
        LoginActivity login = passwordLogin("", "123456");
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        // The expected text is looked up with the same key and fallback, so the check holds
        // whichever language's texts are loaded.
        assertEquals(LanguageUtil.getLanguageContent("apphintacccount", "请输入账号"), ShadowToast.getTextOfLatestToast());
        // The empty account is refused locally, so no login/signV5 request was recorded.
        assertTrue(server.received("login/signV5").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void codeLoginSendsTheImageCodeThenTheSmsCode() throws Exception {
        server = StandIn.start(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // codeLoginMT switches the form to code login, which uses the image-code and SMS-code
        // fields.
        login.findViewById(R.id.codeLoginMT).performClick();
        String device = DeviceUtils.getUniqueDeviceId();
        // The captcha the screen shows comes from the stand-in, drawn with its code.
        AccountScreens.captchaShown(login);
        type(login, R.id.accountUV, "demo@teslayun.test");
        // server.imageCode is keyed by the device id, so the typed code matches the one drawn in
        // the captcha for this device.
        type(login, R.id.imageCodeUV, server.imageCode(device));
        login.findViewById(R.id.getAuthCodeTV).performClick();
        StandIn.await(() -> "The code was sent to your e-mail".equals(ShadowToast.getTextOfLatestToast()));
        // The image code travels with the quick/sms request that asks for the SMS code.
        assertEquals(server.imageCode(device), server.received("quick/sms").get(0).param("imageCode"));

        // sentCode is read only after the send toast, once the server has a code for this account.
        type(login, R.id.authCodeUV, server.sentCode("demo@teslayun.test"));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The quick/loginappv5 request carries the SMS code the server sent, so the second step
        // used it.
        assertEquals(server.sentCode("demo@teslayun.test"), server.received("quick/loginappv5").get(0).param("code"));
    }

    /** The invitation popups showing. */
    private static List<Dialog> invitations() {
        // ShadowDialog keeps dismissed dialogs in its list, so only dialogs still showing and
        // holding an agreeBtn count as invitation popups.
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.agreeBtn) != null) shown.add(d);
        }
        return shown;
    }

    private static String text(Dialog invitation) {
        return ((TextView) invitation.findViewById(R.id.remakeTV)).getText().toString();
    }

    @Test
    public void anAgreedInvitationJoinsMyEnterprisesAndAnAnsweredOneDoesNotComeBack() throws Exception {
        server = StandIn.start(null);
        LoginActivity login = passwordLogin("ines@teslayun.test", "123456");
        Intent main = StandIn.next(login);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // One popup per invitation; Harbor's is agreed, Sunrise's left open.
        StandIn.await(() -> invitations().size() == 2);
        // The order of the popups is not relied on: Harbor's is picked by its text.
        Dialog harbor = invitations().stream().filter(d -> text(d).contains("Harbor Cloud")).findFirst().get();
        // The text is the inviter's account, a newline, then the invitation with the enterprise
        // name.
        assertEquals("harbor@teslayun.test\n invites you to join Harbor Cloud", text(harbor));
        harbor.findViewById(R.id.agreeBtn).performClick();
        // The popup closes only after the answer is handled, so its closing is awaited before the
        // list is checked.
        StandIn.await(() -> !harbor.isShowing());

        EnterpriseSelectActivity select = Robolectric.buildActivity(EnterpriseSelectActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Count and laid-out third row are both awaited because the list loads after setup;
        // position 2 is the last of the three rows, where the joined enterprise appears.
        StandIn.await(() -> list.getAdapter().getItemCount() == 3 && list.getLayoutManager().findViewByPosition(2) != null);
        assertEquals("Harbor Cloud", ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.typeDeleteTV)).getText().toString());

        // The next start asks again only about the unanswered one.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Sunrise's first popup is still showing, so after this start two count: the old one and
        // the new one. Waiting for at least two and then asserting exactly two fails if Harbor's
        // popup came back as a third.
        StandIn.await(() -> invitations().size() >= 2);
        assertEquals(2, invitations().size());
        assertTrue(invitations().stream().allMatch(d -> text(d).contains("Sunrise Cloud")));
    }
}
