/*
 * Lets the logged-in user change the password. initViewData loads the login user from the local
 * database. The save button checks both entered passwords locally and only then passes the user id
 * and both passwords to SettingNewPasswordPresenter. The presenter answers through
 * settingPasswordSuccess or settingPasswordFailed, because this activity is its ISettingPassword
 * callback. On success the activities tracked by AppManager are finished and LoginActivity is
 * started.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.user.SettingNewPasswordPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

public class PasswordModifyActivity extends BaseToolbarActivity implements
        SettingNewPasswordPresenter.ISettingPassword {

    @BindView(R.id.oldPwdUV)
    UtilityView oldPwdUV;
    @BindView(R.id.newPwdUV)
    UtilityView newPwdUV;
    /**
     * Set in initViewData and read by clickSaveBtn, so saving relies on initViewData having run
     * first.
     */
    private User user;

    @Override
    public int contentViewResID() {
        return R.layout.activity_setting_new_password;
    }

    @Override
    public void initViewData() {

        user = UserDBHelper.getInstance().queryLoginUser();
    }

    @OnClick(R.id.saveBtn)
    void clickSaveBtn() {
        String oldPwd = oldPwdUV.getContentText();
        // Blank input or anything under six characters stops here with a hint and no request:
        // "12345" (5 chars) is rejected and "123456" passes. The new password below gets the same
        // rule and hint.
        if (StringUtils.isBlank(oldPwd) || oldPwd.length() < 6) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintcorrectpwd", "请输入正确的密码"));
            return;
        }
        String newPwd = newPwdUV.getContentText();
        if (StringUtils.isBlank(newPwd) || newPwd.length() < 6) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintcorrectpwd", "请输入正确的密码"));
            return;
        }
        // A new presenter is built on each valid click, with this activity as both the context and
        // the callback.
        new SettingNewPasswordPresenter(this, this).settingNewPassword(user.getId(), oldPwd, newPwd);
    }

    @Override
    public void settingPasswordSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
        // Tracked activities are finished before LoginActivity is started, so the login screen is
        // opened after the old pages are closed.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void settingPasswordFailed(String desc) {
        Toaster.showLong(desc);
    }

    @Override
    public String setTitleName() {
        return "设置新密码";
    }

    @Override
    public String getTitleLanguageKey() {
        return "userupdatepassword";
    }
}
