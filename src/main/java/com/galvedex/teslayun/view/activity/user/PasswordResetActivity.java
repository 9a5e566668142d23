/*
 * Screen for resetting a password with an image code and a verification code sent to the account.
 * initViewData prefills the account from the launching intent, builds the countdown timer and
 * loads a first image code. The user then requests a code through clickGetAuthCodeTV, which on
 * success starts the countdown and locks the account field. submitBtn then sends the reset. Both
 * network steps go through presenters that call back into this activity's success and failed
 * methods. A reset success opens the success screen with the account and closes this one.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.presenter.user.AuthCodePresenter;
import com.galvedex.teslayun.presenter.user.ResetPasswordPresenter;
import com.galvedex.teslayun.util.GlideApp;
import com.galvedex.teslayun.util.InputFilterUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.timer.MyTimer;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * des:修改密码界面
 */

public class PasswordResetActivity extends BaseToolbarActivity implements ResetPasswordPresenter.IResetPassword, AuthCodePresenter.IGetAuthCode {

    @BindView(R.id.accountUV)
    UtilityView accountUV;
    @BindView(R.id.authCodeUV)
    UtilityView authCodeUV;
    @BindView(R.id.getAuthCodeTV)
    MTextView getAuthCodeTV;
    @BindView(R.id.newPwdUV)
    UtilityView newPwdUV;
    @BindView(R.id.imageCodeUV)
    UtilityView imageCodeUV;
    @BindView(R.id.imageCodeIV)
    ImageView imageCodeIV;


    /**
     * 计时器
     */
    private MyTimer myTimer;
    //账户（手机号或者邮箱）
    private String account;

    /**
     * Language key for the title, read from the intent in initViewData; both title methods see
     * null if they are called before that runs.
     */
    private String titleNameKey;

    @Override
    public int contentViewResID() {
        return R.layout.activity_password_reset;
    }

    @Override
    public String setTitleName() {
        return LanguageUtil.getLanguageContent(titleNameKey);
    }

    @Override
    public String getTitleLanguageKey() {
        return titleNameKey;
    }

    @Override
    public void initViewData() {
        // When the extra is absent or empty, the field keeps its layout content and account stays
        // null or empty until a code is requested.
        account = getIntent().getStringExtra("ACCOUNT");
        if (!TextUtils.isEmpty(account)) {
            accountUV.setContentText(account);
        }
        titleNameKey = getIntent().getStringExtra("TITLE_KEY");
        // Literal-first equals is null-safe. With key userupdatepassword the account can't be
        // edited, so the reset applies to the account passed in.
        if ("userupdatepassword".equals(titleNameKey)) {
            accountUV.getInputEditText().setEnabled(false);
        }
        // Countdown of 60,000 ms in 1,000 ms steps tied to getAuthCodeTV; it is only created here
        // and only started in getAuthCodeSuccess.
        myTimer = new MyTimer(60 * 1000, 1000, getAuthCodeTV, this);
        // setFilters replaces any filters the field already had with this single one.
        newPwdUV.getInputEditText().setFilters(new InputFilter[]{InputFilterUtil.lengthResult(50)});
        // Fetches an image code right away so the user has one to type before requesting a
        // verification code.
        clickGetImageCodeTV();
    }

    @OnClick(R.id.imageCodeIV)
    void clickGetImageCodeTV() {
        // Memory and disk caching are both off, so each call reloads from the server URL instead
        // of reusing the previous image; the placeholder shows while it loads.
        GlideApp.with(this).load(RequestServer.serverUrl(IRequestServer.IMAGE_AUTH_URL))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_zp)
                .into(imageCodeIV);
    }

    /**
     * The checks run in a fixed order: image code, then a non-blank account, then mobile-or-email
     * format. The account field is locked only once a code was sent to it (getAuthCodeSuccess), so
     * an invalid account, one the server refuses or a wrong image code can still be corrected.
     */
    @OnClick(R.id.getAuthCodeTV)
    void clickGetAuthCodeTV() {
        String imageCode = imageCodeUV.getContentText();
        if (StringUtils.isEmpty(imageCode)) {
            Toaster.showLong(LanguageUtil.getLanguageContent("systeminputimagecode"));
            return;
        }
        // The field is re-read on every request and stored in account, which submitBtn later
        // sends.
        account = accountUV.getContentText();
        if (StringUtils.isBlank(account)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintacccount", "请输入账号"));
            return;
        }
        if (RegularUtils.isMobile(account) || RegexUtils.isEmail(account)) {
            AuthCodePresenter authCodePresenter = new AuthCodePresenter(this, this);
            authCodePresenter.getAuthCodeForFindPassword(account, imageCode);
        } else {
            Toaster.showLong(LanguageUtil.getLanguageContent("appinputemailorphone"));
        }
    }

    @OnClick(R.id.submitBtn)
    void submitBtn() {
        // Only the code and password are checked here. The account sent is the one stored by the
        // last code request or taken from the intent, not the field's current text.
        String authCode = authCodeUV.getContentText();
        if (TextUtils.isEmpty(authCode)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintauthcode", "请输入验证码"));
            return;
        }
        String newPsw = newPwdUV.getContentText();
        // Length must be at least 6: "abc12" (5 chars) is refused and "abc123" passes.
        if (TextUtils.isEmpty(newPsw) || newPsw.length() < 6) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintcorrectpwd", "请输入正确的密码"));
            return;
        }
        ResetPasswordPresenter resetPasswordPresenter = new ResetPasswordPresenter(this, this);
        resetPasswordPresenter.resetPassword(account, newPsw, authCode);
    }

    @Override
    public void getAuthCodeSuccess(String msg) {
        // Locking the field here means the account that received the code is the one submitBtn
        // sends. The field's right-hand image is hidden at the same time.
        myTimer.start();
        accountUV.getInputEditText().setEnabled(false);
        accountUV.getRightImageView().setVisibility(View.GONE);
    }

    @Override
    public void getAuthCodeFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void resetPasswordSuccess() {
        //jump
        Intent intent = new Intent(this, PasswordResetSuccessActivity.class);
        // Passes the account on so the success screen can forward it to the login screen; finish
        // removes this screen from the back stack.
        intent.putExtra("ACCOUNT", account);
        startActivity(intent);
        finish();
    }

    @Override
    public void resetPasswordFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating getAuthCodeTV after the activity is gone.
        // The null check covers destruction before initViewData ran.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }
}
