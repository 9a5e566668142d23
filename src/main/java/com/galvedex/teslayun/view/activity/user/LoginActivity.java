package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.Toaster;
import com.noober.background.view.BLLinearLayout;
import com.platform.server.login.bean.WXUser;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.model.server.vo.LoginVO;
import com.galvedex.teslayun.presenter.user.AuthCodePresenter;
import com.galvedex.teslayun.presenter.user.LoginPresenter;
import com.galvedex.teslayun.util.GlideApp;
import com.galvedex.teslayun.util.InputFilterUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.LoginStatusUtil;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.activity.setting.SettingLanguageActivity;
import com.galvedex.teslayun.view.config.LanguageOperateConfig;
import com.galvedex.teslayun.view.timer.MyTimer;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.HashMap;

/**
 * 登录 (启动页): loads the language data first; a stored logged-in user then goes straight on to
 * MainActivity (logging in again in the background when the session is gone), everyone else
 * logs in with account + password, account + SMS/e-mail code, or WeChat/Facebook.
 */
public class LoginActivity extends BaseActivity implements LoginPresenter.ILogin, AuthCodePresenter.IGetAuthCode,
        LanguageOperateConfig.LanguageListener {

    @BindView(R.id.logoIV)
    ImageView logoIV;
    @BindView(R.id.accountUV)
    UtilityView accountUV;
    @BindView(R.id.pwdUV)
    UtilityView pwdUV;
    @BindView(R.id.userRegisterTV)
    MTextView userRegisterTV;
    @BindView(R.id.rootLL)
    LinearLayout rootLL;
    @BindView(R.id.authCodeUV)
    UtilityView authCodeUV;
    @BindView(R.id.getAuthCodeTV)
    MTextView getAuthCodeTV;
    @BindView(R.id.loginBtn)
    MButton loginBtn;
    @BindView(R.id.clickRegisterAgreementTV)
    TextView clickRegisterAgreementTV;
    @BindView(R.id.agreementTV)
    MTextView agreementTV;
    @BindView(R.id.forgetPwdTV)
    MTextView forgetPwdTV;
    @BindView(R.id.userRegisterLL)
    LinearLayout userRegisterLL;
    @BindView(R.id.codeLoginMT)
    MTextView codeLoginMT;
    @BindView(R.id.weChatMT)
    MTextView weChatMT;
    @BindView(R.id.logonTipMT)
    MTextView logonTipMT;
    @BindView(R.id.webSizeTV)
    TextView webSizeTV;
    @BindView(R.id.codeLL)
    LinearLayout codeLL;
    @BindView(R.id.imageCodeUV)
    UtilityView imageCodeUV;
    @BindView(R.id.imageCodeIV)
    ImageView imageCodeIV;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.privacyTV)
    MTextView privacyTV;
    @BindView(R.id.facebookIV)
    ImageView facebookIV;
    @BindView(R.id.weChatIV)
    ImageView weChatIV;
    @BindView(R.id.pwdLL)
    BLLinearLayout pwdLL;
    @BindView(R.id.pwdIV)
    ImageView pwdIV;

    private LoginPresenter loginPresenter;
    private AuthCodePresenter authCodePresenter;
    private MyTimer myTimer;

    /**
     * true: 验证码登录, false: 密码登录
     */
    private boolean isCodeLogin;
    private boolean isShowPwd;
    private boolean isImageCodeLoaded;
    /**
     * Account the last code was sent to; a code login must use the same one.
     */
    private String authCodeAccount;
    /**
     * Set while the stored user logs in again on its own; its failure shows the form quietly.
     */
    private boolean isAutoLogin;

    @Override
    public int contentViewResID() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewData() {
        loginPresenter = new LoginPresenter(this, this);
        authCodePresenter = new AuthCodePresenter(this, this);
        myTimer = new MyTimer(60000, 1000, getAuthCodeTV, this);
        InputFilterUtil.notInputSpace(accountUV.getInputEditText());
        pwdUV.getInputEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        clickRegisterAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());
        webSizeTV.setText(IRequestServer.SERVER_DOMAIN.replace("http://", "").replace("https://", ""));
        showLoginType(false);
        setLanguageText();
        String account = getIntent().getStringExtra("ACCOUNT");
        if (StringUtils.isNotBlank(account)) {
            accountUV.setContentText(account);
        }
        // The launcher owns the language download: its failure dialog closes this activity.
        new LanguageOperateConfig(this).getLanguageDataFromServer(this);
    }

    /**
     * 国际化数据已就绪: the texts are set again in the loaded language, then a stored logged-in
     * user goes on to the home screen.
     */
    @Override
    public void getLanguageOperateSuccess() {
        // A login made before the texts came has already gone on to the home screen.
        if (isFinishing()) {
            return;
        }
        setLanguageText();
        User user = UserDBHelper.getInstance().queryLoginUser();
        if (user == null) {
            return;
        }
        if (StringUtils.isBlank(accountUV.getContentText())) {
            accountUV.setContentText(user.getUserAccount());
        }
        // Logout blanks the password and removes the login info, so only a user that never logged
        // out gets here.
        boolean isLoggedIn = LoginStatusUtil.isLogin() && StringUtils.isNotBlank(SPUtils.getInstance().getString(AppConstant.SP_LOGIN_INFO));
        if (!isLoggedIn || getIntent().hasExtra("ACCOUNT")) {
            return;
        }
        if (StringUtils.isNotBlank(RequestServer.JSESSIONID)) {
            goMain();
        } else if (StringUtils.isNotBlank(user.getPassword()) || StringUtils.isNotBlank(user.getUserToken())) {
            isAutoLogin = true;
            loginPresenter.autoLogin(user);
        }
    }

    private void setLanguageText() {
        accountUV.setContentHintText(LanguageUtil.getLanguageContent("appinputemailorphone", "请输入手机号码或邮箱"));
        pwdUV.setContentHintText(LanguageUtil.getLanguageContent("apphintpwd", "请输入密码"));
        imageCodeUV.setContentHintText(LanguageUtil.getLanguageContent("systeminputimagecode", "请输入图形验证码"));
        authCodeUV.setContentHintText(LanguageUtil.getLanguageContent("apphintauthcode", "请输入验证码"));
        getAuthCodeTV.setText(LanguageUtil.getLanguageContent("registegetcode", "获取验证码"));
        loginBtn.setText(LanguageUtil.getLanguageContent("applogin", "登录"));
        userRegisterTV.setText(LanguageUtil.getLanguageContent("appregister", "注册"));
        forgetPwdTV.setText(LanguageUtil.getLanguageContent("apppwdforget", "忘记密码"));
        weChatMT.setText(LanguageUtil.getLanguageContent("appotherlogin", "其他登录方式"));
        logonTipMT.setText(LanguageUtil.getLanguageContent("appclickloginagree", "我已阅读并同意"));
        agreementTV.setText(LanguageUtil.getLanguageContent("appagreenment", "《服务协议》"));
        privacyTV.setText(LanguageUtil.getLanguageContent("appprivacypolicy", "《隐私政策》"));
        ((TextView) findViewById(R.id.languageMT)).setText(LanguageUtil.getLanguageContent("applanuagesetting", "语言设置"));
        String agreement = LanguageUtil.getLanguageContent("appclickloginagree")
                + LanguageUtil.getLanguageContent("appagreenment")
                + LanguageUtil.getLanguageContent("appandv5.6")
                + LanguageUtil.getLanguageContent("appprivacypolicy");
        clickRegisterAgreementTV.setText(Utils.generateSp(this, agreement));
        showLoginType(isCodeLogin);
    }

    /**
     * 切换 密码登录 / 验证码登录
     */
    private void showLoginType(boolean codeLogin) {
        isCodeLogin = codeLogin;
        pwdLL.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        codeLL.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        forgetPwdTV.setVisibility(codeLogin ? View.INVISIBLE : View.VISIBLE);
        codeLoginMT.setText(codeLogin ? LanguageUtil.getLanguageContent("apppwdlogin", "密码登录")
                : LanguageUtil.getLanguageContent("appcodelogin", "验证码登录"));
        if (codeLogin && !isImageCodeLoaded) {
            clickGetImageCodeTV();
        }
    }

    @OnClick(R.id.userRegisterTV)
    void clickUserRegisterTV() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.loginBtn)
    void clickLoginBtn() {
        KeyboardUtils.hideSoftInput(this);
        String account = accountUV.getContentText();
        if (StringUtils.isBlank(account)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintacccount", "请输入账号"));
            return;
        }
        if (isCodeLogin) {
            String code = authCodeUV.getContentText();
            if (StringUtils.isBlank(code)) {
                Toaster.showShort(LanguageUtil.getLanguageContent("apphintauthcode", "请输入验证码"));
                return;
            }
            if (!account.equals(authCodeAccount)) {
                Toaster.showLong(LanguageUtil.getLanguageContent("appaccountagreement", "当前绑定的账号和获取验证码的账号不一致"));
                return;
            }
            if (!checkAgreement()) {
                return;
            }
            isAutoLogin = false;
            loginPresenter.codeLogin(account, code);
        } else {
            String pwd = pwdUV.getContentText();
            if (StringUtils.isBlank(pwd)) {
                Toaster.showShort(LanguageUtil.getLanguageContent("apphintpwd", "请输入密码"));
                return;
            }
            if (!checkAgreement()) {
                return;
            }
            isAutoLogin = false;
            loginPresenter.login(account, pwd);
        }
    }

    private boolean checkAgreement() {
        if (!checkbox.isChecked()) {
            Toaster.showShort(LanguageUtil.getLanguageContent("systemagreement", "请先阅读并同意协议"));
            return false;
        }
        return true;
    }

    @OnClick(R.id.forgetPwdTV)
    void clickForgetPwdTV() {
        Intent intent = new Intent(this, PasswordResetActivity.class);
        intent.putExtra("ACCOUNT", accountUV.getContentText());
        intent.putExtra("TITLE_KEY", "apppwdforget");
        startActivity(intent);
    }

    /**
     * 官网: the site of the server this app talks to.
     */
    @OnClick(R.id.webSizeTV)
    void clickWebSizeTVTV() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_view_title", webSizeTV.getText().toString());
        intent.putExtra("web_view_url", IRequestServer.SERVER_URL);
        startActivity(intent);
    }

    /**
     * The captcha URL never changes, so both caches are off; every tap fetches a new image.
     */
    @OnClick(R.id.imageCodeIV)
    void clickGetImageCodeTV() {
        isImageCodeLoaded = true;
        GlideApp.with(this)
                .load(RequestServer.serverUrl(IRequestServer.IMAGE_AUTH_URL))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_zp)
                .into(imageCodeIV);
    }

    @OnClick({R.id.getAuthCodeTV, R.id.agreementTV, R.id.codeLoginMT, R.id.logonTipMT, R.id.privacyTV,
            R.id.facebookIV, R.id.weChatIV, R.id.pwdIV, R.id.languageMT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getAuthCodeTV: {
                String imageCode = imageCodeUV.getContentText();
                if (StringUtils.isEmpty(imageCode)) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("systeminputimagecode", "请输入图形验证码"));
                    return;
                }
                String account = accountUV.getContentText();
                if (!RegularUtils.isMobile(account) && !RegexUtils.isEmail(account)) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("appinputemailorphone", "请输入手机号码或邮箱"));
                    return;
                }
                authCodeAccount = account;
                authCodePresenter.getLoginAuthCode(imageCode, account, null);
                break;
            }
            case R.id.agreementTV: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_view_title", LanguageUtil.getLanguageContent("systemserviceargument", "机组云服务协议"));
                intent.putExtra("web_view_url", IRequestServer.SERVER_URL + "unlogin/serviceArgumentCH?langName=" + LanguageUtil.getUserSetLanguage());
                startActivity(intent);
                break;
            }
            case R.id.privacyTV: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_view_title", LanguageUtil.getLanguageContent("systemprivacypolicy1", "隐私政策"));
                intent.putExtra("web_view_url", IRequestServer.PRIVACY_POLICY);
                startActivity(intent);
                break;
            }
            case R.id.codeLoginMT:
                showLoginType(!isCodeLogin);
                break;
            case R.id.logonTipMT:
                // The words beside the box tick it too.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.facebookIV:
                thirdLogin(Facebook.NAME, WXUser.TYPE_FACEBOOK);
                break;
            case R.id.weChatIV:
                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("unitinstallwechat", "请先安装微信"));
                    return;
                }
                thirdLogin(Wechat.NAME, WXUser.TYPE_WECHAT);
                break;
            case R.id.pwdIV: {
                isShowPwd = !isShowPwd;
                EditText editText = pwdUV.getInputEditText();
                editText.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                editText.setSelection(editText.getText().length());
                pwdIV.setImageResource(isShowPwd ? R.drawable.ic_kq : R.drawable.ic_yc_h);
                break;
            }
            case R.id.languageMT: {
                Intent intent = new Intent(this, SettingLanguageActivity.class);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 第三方登录: the platform's user id is the openid the server knows the account by.
     */
    private void thirdLogin(String platformName, final String type) {
        if (!checkAgreement()) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                PlatformDb db = platform.getDb();
                final WXUser wxUser = new WXUser(db.getUserId(), db.getUserName(), db.getUserIcon(), type);
                runOnUiThread(() -> {
                    isAutoLogin = false;
                    loginPresenter.wxLogin(wxUser);
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(() -> Toaster.showLong(LanguageUtil.getLanguageContent("appauthfailed", "授权失败")));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(() -> Toaster.showLong(LanguageUtil.getLanguageContent("appauthcancel", "授权取消")));
            }
        });
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    private void goMain() {
        LoginStatusUtil.updateLoginStatus(LoginStatusUtil.LoginStatus.IN);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginSuccess(LoginVO loginVO) {
        goMain();
    }

    @Override
    public void loginFailed(String msg) {
        if (isAutoLogin) {
            // The stored user stays; it logs in by hand now.
            isAutoLogin = false;
            LoginStatusUtil.updateLoginStatus(LoginStatusUtil.LoginStatus.OUT);
        }
        Toaster.showLong(msg);
    }

    /**
     * 第三方账号未绑定: bind a phone or e-mail first.
     */
    @Override
    public void bindPhone(WXUser wxUser) {
        Intent intent = new Intent(this, PhoneBindAccountActivity.class);
        intent.putExtra(WXUser.class.getName(), wxUser);
        intent.putExtra("TITLE_KEY", "appbindaccount");
        intent.putExtra("inviteCode", "");
        startActivity(intent);
    }

    @Override
    public void getAuthCodeSuccess(String msg) {
        myTimer.start();
        String account = accountUV.getContentText();
        if (RegularUtils.isMobile(account)) {
            Toaster.showLong(LanguageUtil.getLanguageContent("codesenttophone", "验证码已发送到手机"));
        } else if (RegexUtils.isEmail(account)) {
            Toaster.showLong(LanguageUtil.getLanguageContent("codesenttoemail", "验证码已发送到邮箱"));
        }
    }

    @Override
    public void getAuthCodeFailed(String msg) {
        Toaster.showLong(msg);
        // A wrong image code is used up: show a new one.
        if (!TextUtils.isEmpty(imageCodeUV.getContentText())) {
            imageCodeUV.setContentText("");
            clickGetImageCodeTV();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }
}
