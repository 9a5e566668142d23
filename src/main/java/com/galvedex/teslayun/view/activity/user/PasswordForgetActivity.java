/*
 * Collects the account for the forgot-password flow. initData prefills the field from an "ACCOUNT"
 * extra, and the next button checks that the text is non-empty and is a phone number or an e-mail
 * address. It then passes the text to AccountCheckPresenter, whose callbacks either open
 * PasswordResetActivity or show the error. accountUV is filled in by the companion binding class.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import unnamed.AccountCheckPresenter;
import unnamed.LanguageUtils;
import unnamed.PhoneUtils;
import unnamed.StringUtils;
import unnamed.EmailUtils;
import unnamed.ToastUtils;

public class PasswordForgetActivity extends BaseToolbarActivity implements AccountCheckPresenter.AccountCheckView {

    @BindView(R.id.accountUV)
    UtilityView accountUV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    public String getTitleText() {
        return "填写账号";
    }

    @Override
    public void initData() {
        // A missing or empty extra leaves the field as the layout set it.
        String account = getIntent().getStringExtra("ACCOUNT");
        if (!TextUtils.isEmpty(account)) {
            accountUV.setContentText(account);
        }
    }

    @Override
    public String getPageName() {
        return "findpasswordfillaccount";
    }

    @OnClick(R.id.nextBtn)
    void clickNextBtn() {
        String account = accountUV.getContentText();
        if (StringUtils.isEmpty(account)) {
            ToastUtils.showToast(LanguageUtils.get("apphintacccount", "请输入账号"));
            return;
        }
        // The account must be either a phone number or an e-mail address
        if (!PhoneUtils.isPhone((CharSequence) account) && !EmailUtils.isEmail(account)) {
            ToastUtils.showError(LanguageUtils.get("appinputemailorphone", "请输入手机号或者邮箱"));
            return;
        }
        // A new presenter is built on each valid click, and the outcome comes back through
        // onAccountChecked or onCheckError.
        new AccountCheckPresenter(this, this).checkAccount(account);
    }

    @Override
    public void onAccountChecked(String account) {
        Intent intent = new Intent(this, PasswordResetActivity.class);
        // This reads the field's current text rather than the callback's argument, so edits made
        // while the check runs are what gets forwarded.
        intent.putExtra("ACCOUNT", accountUV.getContentText());
        startActivity(intent);
    }

    @Override
    public void onCheckError(String msg) {
        ToastUtils.showError(msg);
    }
}
