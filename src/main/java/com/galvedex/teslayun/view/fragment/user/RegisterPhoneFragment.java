/*
 * Registers a new account by phone number or email with a password or, when the type is
 * "change_account", replaces the logged-in user's account with a phone number or email confirmed
 * by an auth code. setType must be called before initViewData, because initViewData reads the type
 * to hide the password and agreement fields, show the auth code row and relabel the button. The
 * click handlers check the input, then create a presenter that reports back through the success
 * and failure callbacks on this fragment. A successful auth code request starts a 60-second
 * countdown that keeps the code button disabled, and onDestroy cancels that countdown.
 */
package com.galvedex.teslayun.view.fragment.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.Toaster;
import com.platform.server.login.bean.WXUser;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.LoginVO;
import com.galvedex.teslayun.presenter.user.AuthCodePresenter;
import com.galvedex.teslayun.presenter.user.LoginPresenter;
import com.galvedex.teslayun.presenter.user.RegisterPresenter;
import com.galvedex.teslayun.util.InputFilterUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.user.ChangeAccountSuccessActivity;
import com.galvedex.teslayun.view.activity.user.RegisterSuccessActivity;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * <pre>
 *     desc   : 手机号/邮箱注册
 * </pre>
 */
public class RegisterPhoneFragment extends BaseFragment implements RegisterPresenter.IRegister
        , AuthCodePresenter.IGetAuthCode, LoginPresenter.ILogin {

    private static final String TAG = RegisterPhoneFragment.class.getCanonicalName();

    @BindView(R.id.phoneUV)
    UtilityView phoneUV;
    @BindView(R.id.authCodeUV)
    UtilityView authCodeUV;
    @BindView(R.id.pwdUV)
    UtilityView pwdUV;
    @BindView(R.id.getAuthCodeTV)
    MTextView getAuthCodeTV;
    @BindView(R.id.registerBtn)
    MButton registerBtn;
    @BindView(R.id.clickRegisterAgreementTV)
    TextView clickRegisterAgreementTV;
    @BindView(R.id.confirmPwdUV)
    UtilityView confirmPwdUV;
    @BindView(R.id.authCodeRL)
    RelativeLayout authCodeRL;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Minimum password length for registration; clickRegisterBtn rejects anything shorter, so
     * "12345" fails and "123456" passes this check.
     */
    private static final int PWD_LENGTH = 6;
    /**
     * Created in initViewData, started only in getAuthCodeSuccess, then cancelled and set to null
     * in onDestroy.
     */
    private MyTimer myTimer;
    /**
     * Only the exact value "change_account" is tested, so null or any other value leaves the
     * screen in registration mode.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_register_phone;
    }

    @Override
    public void initViewData() {
        // 60000 ms in total with a tick every 1000 ms, so the code button stays locked for about a
        // minute after each successful request.
        myTimer = new MyTimer(60000, 1000);
        clickRegisterAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement line is built from four language entries. The movement method set above
        // lets clickable spans in the text respond to taps.
        String agreement = LanguageUtil.getLanguageContent("appclickloginagree")
                + LanguageUtil.getLanguageContent("appagreenment")
                +LanguageUtil.getLanguageContent("appandv5.6")
                +LanguageUtil.getLanguageContent("appprivacypolicy");
        clickRegisterAgreementTV.setText(Utils.generateSp(getActivity(), agreement));
        // Change mode needs only the account and an auth code, so the password, confirmation and
        // agreement views are hidden and the auth code row is shown.
        if ("change_account".equals(type)) {
            pwdUV.setVisibility(View.GONE);
            clickRegisterAgreementTV.setVisibility(View.GONE);
            confirmPwdUV.setVisibility(View.GONE);
            authCodeRL.setVisibility(View.VISIBLE);
            registerBtn.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
        }
        // Applied to the account field in both modes.
        InputFilterUtil.notInputSpace(phoneUV.getInputEditText());
    }

    @OnClick(R.id.getAuthCodeTV)
    void clickGetAuthCodeTV() {
        String account = phoneUV.getContentText();
        // The same check is repeated in clickRegisterBtn. Input that is neither a mobile number
        // nor an email shows a toast and sends no request.
        boolean match = (RegularUtils.isMobile(account) || RegexUtils.isEmail(account));
        if (!match) {
            Toaster.showLong(LanguageUtil.getLanguageContent("appinputemailorphone", "请输入手机号码或邮箱"));
            return;
        }
        int type = RegexUtils.isEmail(account) ? 1 : 0;
        // A new presenter is made on each click. The host activity must be an RxAppCompatActivity
        // or the cast throws ClassCastException.
        AuthCodePresenter presenter = new AuthCodePresenter((RxAppCompatActivity) getActivity(), this);
        presenter.getAuthCode(account, type);
    }

    @OnClick(R.id.registerBtn)
    void clickRegisterBtn() {
        String account = phoneUV.getContentText();
        boolean match = (RegularUtils.isMobile(account) || RegexUtils.isEmail(account));
        if (!match) {
            Toaster.showLong(LanguageUtil.getLanguageContent("appinputemailorphone", "请输入手机号码或邮箱"));
            return;
        }
        // In change mode only a non-blank auth code is needed. The checkbox and password checks
        // apply only in the registration branch.
        if ("change_account".equals(type)) {
            String authCode = authCodeUV.getContentText();
            if (StringUtils.isBlank(authCode)) {
                Toaster.showShort(LanguageUtil.getLanguageContent("apphintauthcode", "请输入验证码"));
                return;
            }
            RegisterPresenter presenter = new RegisterPresenter((RxAppCompatActivity) getActivity(), this);
            // The user id comes from the login user stored in the local database, not from the
            // screen.
            presenter.changeAccount(UserDBHelper.getInstance().queryLoginUser().getId(), account, authCode);
        } else {
            // Checks run in a fixed order: agreement, then password length, then matching
            // confirmation. A 5-character password is rejected before the confirmation is ever
            // compared.
            if (!checkbox.isChecked()) {
                Toaster.showShort(LanguageUtil.getLanguageContent("systemagreement", "请先阅读并同意协议"));
                return;
            }
            String pwd = pwdUV.getContentText();
            String confirmPwd = confirmPwdUV.getContentText();
            if (StringUtils.isBlank(pwd) || pwd.length() < PWD_LENGTH) {
                Toaster.showShort(LanguageUtil.getLanguageContent("apphintcorrectpwd", "请输入正确的密码"));
                return;
            }
            if (!pwd.equals(confirmPwd)) {
                Toaster.showShort(LanguageUtil.getLanguageContent("unitpwdinconsistency", "两次密码不一致请重新输入"));
                return;
            }
            RegisterPresenter presenter = new RegisterPresenter((RxAppCompatActivity) getActivity(), this);
            presenter.register(account, pwd);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise update
        // getAuthCodeTV and call getActivity() after the fragment is destroyed.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }

    @Override
    public void getAuthCodeSuccess(String authCode) {
        Logs.e(TAG, "authCode received");
        // The countdown starts only here, so a failed request leaves the button enabled. The
        // message re-reads the account field, so if it no longer matches either pattern the toast
        // text is empty.
        myTimer.start();
        String message = RegularUtils.isMobile(phoneUV.getContentText()) ?
                LanguageUtil.getLanguageContent("codesenttophone", "验证码已发送到手机") :
                (RegexUtils.isEmail(phoneUV.getContentText()) ? LanguageUtil.getLanguageContent("codesenttoemail", "验证码已发送到邮箱") : "");
        Toaster.showLong(message);

    }

    @Override
    public void getAuthCodeFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void registerSuccess() {
        // The account passed on is the field's current text, read under the key "ACCOUNT".
        Intent intent = new Intent(getActivity(), RegisterSuccessActivity.class);
        intent.putExtra("ACCOUNT", phoneUV.getContentText());
        startActivity(intent);
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void registerFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void changeAccountSuccess() {
        // This screen uses the key "login_phone" rather than "ACCOUNT", and unlike registerSuccess
        // it does not call AppManager afterwards.
        Intent intent = new Intent(getActivity(), ChangeAccountSuccessActivity.class);
        intent.putExtra("login_phone", phoneUV.getContentText());
        startActivity(intent);
    }

    @Override
    public void changeAccountFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void loginSuccess(LoginVO loginVO) {
        // Both login callbacks open RegisterSuccessActivity. Only this one adds the account, taken
        // from the returned user.
        Intent intent = new Intent(getActivity(), RegisterSuccessActivity.class);
        intent.putExtra("ACCOUNT", loginVO.getUser().getUserAccount());
        startActivity(intent);
    }

    @Override
    public void loginFailed(String msg) {
        // On login failure the same screen opens without an "ACCOUNT" extra.
        startActivity(new Intent(getActivity(), RegisterSuccessActivity.class));
    }

    @Override
    public void bindPhone(WXUser user) {

    }

    /**
     * A non-static inner class, so each tick works directly on the fragment's getAuthCodeTV and
     * activity.
     */
    private class MyTimer extends CountDownTimer {

        private MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42500 ms remaining shows "42s" followed by the
            // localized suffix. The button is grayed and disabled again on every tick.
            String format = LanguageUtil.getLanguageContent("appagainauthcode", "后重新获取");
            getAuthCodeTV.setText(String.valueOf(millisUntilFinished / 1000) + "s"+format);
            getAuthCodeTV.setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.gray));
            getAuthCodeTV.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label from the "registegetcode" language entry and the blue color, and
            // enables the button again for a new request.
            queryLanguageValue("registegetcode",getAuthCodeTV);
            getAuthCodeTV.setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.blue_text));
            getAuthCodeTV.setEnabled(true);
        }
    }
}
