/*
 * Account-and-safety menu with three rows bound through Butter Knife. Account info opens
 * CurrentAccountInfoActivity. Change password opens PasswordResetActivity with a title key and the
 * logged-in account as extras. Remove account only shows a localized tip. initViewData loads
 * nothing.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;

import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.user.PasswordResetActivity;

/**
 * 账户和安全页面
 */
public class SettingAccountAndSafeActivity extends BaseToolbarActivity {

    @Override
    public int contentViewResID() {
        return R.layout.activity_setting_account_safe;
    }

    @Override
    public void initViewData() {

    }

    //点击账号信息
    @OnClick(R.id.accountInfoUV)
    void clickAccountInfoUV() {

        // No extras are passed; the account info screen gets its data elsewhere.
        startActivity(new Intent(this, CurrentAccountInfoActivity.class));
    }

    //点击修改密码
    @OnClick(R.id.modifyPasswordUV)
    void clickModifyPasswordUV() {

        Intent passwordIntent = new Intent(this, PasswordResetActivity.class);
        // Uses the same title key as PasswordModifyActivity, so the reset screen gets the
        // change-password title.
        passwordIntent.putExtra("TITLE_KEY", "userupdatepassword");
        // The login user is read when the row is clicked, so the extra holds the account stored at
        // that moment.
        User loginUser = UserDBHelper.getInstance().queryLoginUser();
        passwordIntent.putExtra("ACCOUNT", loginUser.getUserAccount());
        startActivity(passwordIntent);
    }

    //点击注销账号
    @OnClick(R.id.removeAccountUV)
    void clickRemoveAccountUVUV() {

        // Only a localized tip is shown; no account data is changed here.
        Toaster.showLong(LanguageUtil.getLanguageContent("removeaccounttips"));
    }

    @Override
    public String setTitleName() {
        return "设置";
    }

    @Override
    public String getTitleLanguageKey(){
        return "appacountandsafe";
    }
}
