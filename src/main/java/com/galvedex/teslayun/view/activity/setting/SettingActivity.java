/*
 * Settings hub. Most rows start the matching activity. Logout asks for confirmation in an
 * AppDialog, and confirming calls LogoutPresenter.logout. Only its logoutSuccess callback clears
 * local session data: it blanks the stored user's password and token, removes the loginInfo
 * preference, finishes tracked activities and opens LoginActivity with the account filled in. It
 * then resets the static session id and starts unbinding the account from the push service.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;

import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.presenter.user.LogoutPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

/**
 * 设置页面
 */
public class SettingActivity extends BaseToolbarActivity {

    /**
     * Log tag used by the push unbinding callbacks.
     */
    private static final String TAG = "SettingActivity";

    @Override
    public int contentViewResID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViewData() {

    }

    @OnClick(R.id.accountAndSafeUV)
    void clickAccountAndSafeUV() {

        startActivity(new Intent(this, SettingAccountAndSafeActivity.class));
    }

    @OnClick(R.id.messageRemindUV)
    void clickMessageRemindUV() {

        startActivity(new Intent(this, MessageRemindActivity.class));
    }

    @OnClick(R.id.languageSetUV)
    void clickLanguageSetUV() {

        startActivity(new Intent(this, SettingLanguageActivity.class));
    }

    @OnClick(R.id.commonProblemsUV)
    void clickCommonProblemsUV() {

        startActivity(new Intent(this, CommonProblemsListActivity.class));
    }

    @OnClick(R.id.networkServiceUV)
    void clickNetworkServiceUV() {

    }

    @OnClick(R.id.recommendShareUV)
    void clickRecommendShareUV() {

        startActivity(new Intent(this, RecommendShareActivity.class));
    }

    @OnClick(R.id.feedbackUV)
    void clickFeedbackUV() {

        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.aboutUV)
    void clickAboutUV() {

        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.loginOutTV)
    void clickLoginOutTV() {

        // The message and button labels come from language keys with no default text.
        new AppDialog(this)
                .message(LanguageUtil.getLanguageContent("appexit"))
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        // The dialog is closed before the logout request starts.
                        dialog.dismiss();
                        new LogoutPresenter(SettingActivity.this, new LogoutPresenter.ILogout() {
                            @Override
                            public void logoutSuccess() {
                                // The stored user is read again at success time.
                                User userLoginOut = UserDBHelper.getInstance().queryLoginUser();
                                // The password and token are blanked but the account is kept, so
                                // it can be passed to the login screen below.
                                userLoginOut.setPassword("");
                                userLoginOut.setUserToken("");
                                UserDBHelper.getInstance().updateData(userLoginOut);
                                // The "loginInfo" entry is removed from the default
                                // SharedPreferences file.
                                SPUtils.getInstance().remove("loginInfo");
                                // Tracked activities are finished first, then the login screen is
                                // started from this activity.
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.putExtra("ACCOUNT", userLoginOut.getUserAccount());
                                SettingActivity.this.startActivity(intent);
                                // The static session id on RequestServer is reset after the login
                                // screen has been started.
                                RequestServer.JSESSIONID = "";
                                // Unbinding runs asynchronously; its outcome is only logged.
                                unBindAccount();
                            }
                        }).logout();
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 将绑定的账号跟设备解绑
     */
    private void unBindAccount() {

        // Asks the cloud push service to unbind the current account from this device; both
        // outcomes are only logged.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The success response text is not used.
                Logs.i(TAG, "unbind account success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // The failure code and message are logged at error level.
                Logs.e(TAG, "bind account failed." +
                        "errorCode: " + errorCode +
                        ", errorMsg:" + errorMessage + "\n");
            }
        });
    }

    @Override
    public String setTitleName() {
        // Chinese default title, used when the language key below has no text.
        return "设置";
    }

    @Override
    public String getTitleLanguageKey(){
        return "systemsetup";
    }
}
