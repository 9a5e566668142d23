/*
 * Binds a phone number or email to the account described by the WXUser passed in the intent, then
 * logs in. The user types the code shown in a captcha image and requests an auth code. The account
 * entered at that moment is remembered in authCodeAccount, and the later bind request is sent only
 * if the entered account still equals it. AuthCodePresenter and LoginPresenter report back through
 * the IGetAuthCode and ILogin callbacks below, which start the resend countdown, show toasts, or
 * open MainActivity after a successful bind and login.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.Toaster;
import com.platform.server.login.bean.WXUser;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.model.server.vo.LoginVO;
import com.galvedex.teslayun.presenter.user.AuthCodePresenter;
import com.galvedex.teslayun.presenter.user.LoginPresenter;
import com.galvedex.teslayun.util.GlideApp;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.LoginStatusUtil;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.timer.MyTimer;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class PhoneBindAccountActivity extends BaseToolbarActivity implements AuthCodePresenter.IGetAuthCode, LoginPresenter.ILogin {


    @BindView(R.id.phoneUV)
    UtilityView phoneUV;
    @BindView(R.id.authCodeUV)
    UtilityView authCodeUV;
    @BindView(R.id.getAuthCodeTV)
    MTextView getAuthCodeTV;
    @BindView(R.id.registerBtn)
    MButton registerBtn;
    @BindView(R.id.clickRegisterAgreementTV)
    MTextView clickRegisterAgreementTV;
    @BindView(R.id.agreementTV)
    MTextView agreementTV;
    @BindView(R.id.imageCodeUV)
    UtilityView imageCodeUV;
    @BindView(R.id.imageCodeIV)
    ImageView imageCodeIV;
    private AuthCodePresenter authCodePresenter;
    private LoginPresenter loginPresenter;

    /**
     * Account used for the last auth-code request. It is null until the first request, so a bind
     * tried before any request fails the equals check and stops with a toast.
     */
    private String authCodeAccount;
    /**
     * Created with 60000 ms total and 1000 ms ticks and given getAuthCodeTV. It is started only
     * from getAuthCodeSuccess and is cancelled and cleared in onDestroy.
     */
    private MyTimer myTimer;

    private String inviteCode;

    /**
     * Read from the extra keyed by the WXUser class name. Its openid goes with the bind request
     * and its type goes with the auth-code request.
     */
    private WXUser wxUser;
    /**
     * Language key for the toolbar title, taken from the TITLE_KEY extra. setTitleName translates
     * it, and getTitleLanguageKey returns it as is.
     */
    private String titleNameKey;

    @Override
    public int contentViewResID() {
        return R.layout.activity_phone_bind_account;
    }

    @Override
    public void initViewData() {
        inviteCode = getIntent().getStringExtra("inviteCode");
        wxUser = (WXUser) getIntent().getSerializableExtra(WXUser.class.getName());
        loginPresenter = new LoginPresenter(this, this);
        authCodePresenter = new AuthCodePresenter(PhoneBindAccountActivity.this, this);
        myTimer = new MyTimer(60000, 1000, getAuthCodeTV, this);
        titleNameKey = getIntent().getStringExtra("TITLE_KEY");
        // Loads the first captcha image as soon as the views are ready, so a code is on screen
        // before the user can request an auth code.
        clickGetImageCodeTV();
    }

    @Override
    public String setTitleName() {
        return LanguageUtil.getLanguageContent(titleNameKey);
    }

    @Override
    public String getTitleLanguageKey() {
        return titleNameKey;
    }

    /**
     * Fetches a fresh captcha from the image auth URL on each tap. Memory and disk caching are
     * both skipped, so Glide requests the same URL again instead of showing the earlier image.
     */
    @OnClick(R.id.imageCodeIV)
    void clickGetImageCodeTV() {
        GlideApp.with(PhoneBindAccountActivity.this)
                .load(RequestServer.serverUrl(IRequestServer.IMAGE_AUTH_URL))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_zp)
                .into(imageCodeIV);
    }

    /**
     * Both agreement views open the service agreement in WebActivity, with the user's language
     * added as a query parameter. The other two buttons validate input and hand it to a presenter.
     */
    @OnClick({R.id.agreementTV, R.id.clickRegisterAgreementTV, R.id.registerBtn, R.id.getAuthCodeTV})
    public void onViewClicked(View v) {
        String content;
        switch (v.getId()) {
            case R.id.agreementTV:
            case R.id.clickRegisterAgreementTV: {
                Intent intent = new Intent(PhoneBindAccountActivity.this, WebActivity.class);
                intent.putExtra("web_view_title", LanguageUtil.getLanguageContent("systemserviceargument", "机组云服务协议"));
                intent.putExtra("web_view_url", "http://www.genset-cloud.example:80/unlogin/serviceArgumentCH?langName=" + LanguageUtil.getUserSetLanguage());
                startActivity(intent);
                break;
            }
            case R.id.registerBtn: {
                content = phoneUV.getContentText();
                // The account must pass either the mobile check or the email check. For example,
                // "abc" fails both, so only a toast is shown.
                if ((!RegularUtils.isMobile(content))
                        && (!RegexUtils.isEmail(content))) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("appinputemailorphone", "请输入手机号码或邮箱"));
                } else {
                    // Refuses a bind when the code was requested for a different account. If the
                    // user requested a code for one number and then edited the field, nothing is
                    // sent.
                    if (!content.equals(authCodeAccount)) {
                        Toaster.showLong(LanguageUtil.getLanguageContent("appaccountagreement", "当前绑定的账号和获取验证码的账号不一致"));
                        return;
                    }
                    String code = authCodeUV.getContentText();
                    if (StringUtils.isBlank(code)) {
                        Toaster.showShort(LanguageUtil.getLanguageContent("apphintauthcode", "请输入验证码"));
                        return;
                    }
                    // The result comes back asynchronously through loginSuccess or loginFailed.
                    loginPresenter.wxBindAndLogin(content, code, wxUser.getOpenid());
                }
                break;
            }
            case R.id.getAuthCodeTV: {
                String imageCode = imageCodeUV.getContentText();
                // The captcha text is checked first, so an empty captcha stops the request even
                // when the account is valid.
                if (StringUtils.isEmpty(imageCode)) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("systeminputimagecode"));
                    return;
                }
                // The account is stored before it is validated. An invalid entry still replaces
                // the remembered account, so a later bind fails the match check until a valid
                // request is made.
                authCodeAccount = phoneUV.getContentText();
                if ((!RegularUtils.isMobile(authCodeAccount))
                        && (!RegexUtils.isEmail(authCodeAccount))) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("appinputemailorphone", "请输入手机号码或邮箱"));
                } else {
                    // The outcome arrives in getAuthCodeSuccess or getAuthCodeFailed.
                    authCodePresenter.getLoginAuthCode(imageCode, authCodeAccount, wxUser.getType());
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myTimer) {
            // Stops the countdown from ticking after the screen is destroyed.
            myTimer.cancel();
            myTimer = null;
        }
    }

    @Override
    public void getAuthCodeSuccess(String msg) {
        // The countdown starts only after the server accepts the request, not when the button is
        // tapped.
        myTimer.start();
        String content = "";
        // Picks the toast text from the field's current content, testing for a mobile number first
        // and then an email. If neither matches, content stays empty.
        if (RegularUtils.isMobile(phoneUV.getContentText())) {
            content = LanguageUtil.getLanguageContent("codesenttophone", "验证码已发送到手机");
        } else if (RegexUtils.isEmail(phoneUV.getContentText())) {
            content = LanguageUtil.getLanguageContent("codesenttoemail", "验证码已发送到邮箱");
        }
        Toaster.showLong(content);
    }

    @Override
    public void getAuthCodeFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void loginSuccess(LoginVO loginVO) {
        // Marks the app as logged in before MainActivity is opened.
        LoginStatusUtil.updateLoginStatus(LoginStatusUtil.LoginStatus.IN);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void loginFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void bindPhone(WXUser wxUser) {

    }
}
