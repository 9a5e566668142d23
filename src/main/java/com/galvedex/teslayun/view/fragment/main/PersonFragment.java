/*
 * Shows the profile and settings page. Each resume re-reads the logged-in user and current company
 * from the local database to fill the header. Each tapped row opens a settings activity, a
 * mini-program page or a WeChat customer-service chat. Logout is a chain: a confirm dialog, then
 * LogoutPresenter, and only its success callback blanks the stored password and token, removes the
 * saved login info, finishes all activities, starts the login screen with the account prefilled,
 * clears the session id and unbinds the push account. The companion binding class sets the view
 * fields and wires the click methods.
 */
package com.galvedex.teslayun.view.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.constant.ThirdPlatformConstant;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.presenter.user.LogoutPresenter;
import com.galvedex.teslayun.unimp.UniMPPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseEditInfoActivity;
import com.galvedex.teslayun.view.activity.setting.AboutActivity;
import com.galvedex.teslayun.view.activity.setting.CommonProblemsListActivity;
import com.galvedex.teslayun.view.activity.setting.FeedbackActivity;
import com.galvedex.teslayun.view.activity.setting.MessageRemindActivity;
import com.galvedex.teslayun.view.activity.setting.NetworkServiceListActivity;
import com.galvedex.teslayun.view.activity.setting.RecommendShareActivity;
import com.galvedex.teslayun.view.activity.setting.SettingAccountAndSafeActivity;
import com.galvedex.teslayun.view.activity.setting.SettingLanguageActivity;
import com.galvedex.teslayun.view.activity.user.EditPersonInfoActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PersonFragment extends BaseFragment {

    /**
     * These view fields are set by PersonFragment_ViewBinding and nulled by its unbind, so they
     * are only usable between those two calls.
     */
    @BindView(R.id.roundedIV)
    ImageView roundedIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.oilOrderLL)
    View oilOrderLL;
    @BindView(R.id.phoneTV)
    TextView phoneTV;



    /**
     * No arguments are passed, so all displayed state comes from the database at onResume.
     */
    public static Fragment getInstanceFragment() {
        return new PersonFragment();
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_person;
    }

    @Override
    public void initViewData() {

    }

    /**
     * Reading the data on every resume, not in initViewData, lets edits made in the profile or
     * company screens show when the user comes back here.
     */
    @Override
    public void onResume() {
        super.onResume();
        User user = UserDBHelper.getInstance().queryLoginUser();
        Company company = CompanyDBHelper.getInstance().queryCurrentCompany();
        // A company manager with a current company sees the company's display name and logo.
        // Anyone else, including a manager with no current company, sees the personal name and
        // picture. Both branches fall back to the default avatar drawable.
        if ("COMPANY_MANAGER".equals(user.getRoleType()) && company != null) {
            nameTV.setText(company.displayCloudName());
            GlideUtil.loadServerCircleImage(getActivity(), company.getLogUrl(), roundedIV, R.drawable.icon_morentouxiang);
        } else {
            nameTV.setText(user.getName());
            GlideUtil.loadServerCircleImage(getActivity(), user.getPictureUrl(), roundedIV, R.drawable.icon_morentouxiang);
        }
        if(LanguageUtil.getUserSetLanguage().equals("zh_CN")) {
            oilOrderLL.setVisibility(View.GONE);
        } else {
            oilOrderLL.setVisibility(View.GONE);
        }
        // The second line shows the user account whichever header branch was taken.
        phoneTV.setText(user.getUserAccount());
    }

    /**
     * The role test matches the one in onResume but has no company check, so a manager with no
     * current company still opens the enterprise editor.
     */
    @OnClick(R.id.headLL)
    void clickHeadLL() {
        User user = UserDBHelper.getInstance().queryLoginUser();
        Intent intent = new Intent();
        if ("COMPANY_MANAGER".equals(user.getRoleType())) {
            intent.setClass(getActivity(), EnterpriseEditInfoActivity.class);
        } else {
            intent.setClass(getActivity(), EditPersonInfoActivity.class);
        }
        startActivity(intent);
    }

    @OnClick(R.id.accountAndSafeUV)
    void clickAccountAndSafeUV() {
        Intent intent = new Intent(getContext(), SettingAccountAndSafeActivity.class);
        startActivity(intent);
    }


    /**
     * Opens the refuel mini-program directly at its order-list page and passes an empty JSON
     * object as extra data.
     */
    @OnClick(R.id.orderOilManageUV)
    void clickOrderOilManageUV() {
        JSONObject jsonObject = new JSONObject();
        UniMPPresenter.getInstance().openRefuelUniMP(getContext(), "pages/index/refuel-order-list?action=redirect", jsonObject);
    }

    @OnClick(R.id.messageRemindUV)
    void clickMessageRemindUV() {
        Intent intent = new Intent(getContext(), MessageRemindActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.languageSetUV)
    void clickLanguageSetUV() {
        Intent intent = new Intent(getContext(), SettingLanguageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.networkServiceUV)
    void clickNetworkServiceUV() {
        Intent intent = new Intent(getContext(), NetworkServiceListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.commonProblemsUV)
    void clickCommonProblemsUV() {
        Intent intent = new Intent(getContext(), CommonProblemsListActivity.class);
        startActivity(intent);
    }

    /**
     * The WeChat package is checked first, so the SDK is never called when the app is absent. The
     * toast text comes from the language table.
     */
    @OnClick(R.id.onlineUV)//在线咨询
    void clickOnlineUV() {
        boolean installed = AppUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitinstallwechat"));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), ThirdPlatformConstant.WECHAT_APP_ID);
        // The chat is requested only when the installed client reports a support level at or above
        // this threshold. Below it the tap does nothing and shows no message.
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";//这里是”企业 ID“
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";//这里是开发者在配置“微信客服”时获取到的URL
            api.sendReq(req);
        }
    }

    @OnClick(R.id.recommendShareUV)
    void clickRecommendShareUV() {
        Intent intent = new Intent(getContext(), RecommendShareActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.feedbackUV)
    void clickFeedbackUV() {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.aboutUV)
    void clickAboutUV() {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        startActivity(intent);
    }

    /**
     * The confirm button dismisses the dialog before the logout request starts. No local state
     * changes unless logoutSuccess fires, so the user stays signed in if logout never succeeds.
     */
    @OnClick(R.id.loginOutTV)
    void clickLoginOutTV() {
        new AppDialog(getActivity()).message(LanguageUtil.getLanguageContent("appexit"))
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        new LogoutPresenter(getActivity(), new LogoutPresenter.ILogout() {
                            @Override
                            public void logoutSuccess() {
                                // The password and token are blanked and saved back rather than
                                // the user row being deleted. This keeps the account name, which
                                // is then passed to the login screen.
                                User user = UserDBHelper.getInstance().queryLoginUser();
                                user.setPassword("");
                                user.setUserToken("");
                                UserDBHelper.getInstance().updateData(user);
                                SPUtils.getInstance().remove("loginInfo");
                                // All activities are finished before the login screen starts, so
                                // Back cannot return to the signed-in screens.
                                AppManager.getAppManager().finishAllActivity();
                                //跳转到登录界面
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.putExtra("ACCOUNT", user.getUserAccount());
                                startActivity(intent);
                                // Clearing the static session id means later requests carry no old
                                // session.
                                RequestServer.JSESSIONID = "";
                                // The unbind runs last and completes asynchronously. Its result is
                                // only logged and does not change the logout outcome.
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
                }).show();
    }

    //Alicloud push: unbind the account
    private void unBindAccount() {
        // Detaches this device from the account in the cloud push service. Success and failure are
        // only written to the log.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("unbind account success");
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtils.e("bind account failed." + "errorCode: " + s + ", errorMsg:" + s1 + "\n");
            }
        });
    }
}
