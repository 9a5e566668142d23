/*
 * Builds the side menu: once its layout is bound, each resume reads the logged-in user and current
 * company from the local database and shows or hides menu entries by role and home type, and each
 * click opens the matching screen. A broadcast receiver, registered in initViewData and
 * unregistered in onDestroy, shows a red dot when a "pull_msg_broadcast" arrives without the dot
 * extra. Opening message notices hides the dot and sends that broadcast with the extra, so the
 * receiver does not show the dot again. The scan entry asks for the camera permission before
 * opening the QR scanner.
 */
package com.galvedex.teslayun.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.HomeTypeEnum;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.cat.CatActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseEditInfoActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSelectActivity;
import com.galvedex.teslayun.view.activity.face.BlushFaceManageListActivity;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.activity.member.MemberActivity;
import com.galvedex.teslayun.view.activity.merge.MergeManagerActivity;
import com.galvedex.teslayun.view.activity.paymannager.MonitorPayListActivity;
import com.galvedex.teslayun.view.activity.scanenter.CompanyQRScanActivity;
import com.galvedex.teslayun.view.activity.setting.MessageNoticeActivity;
import com.galvedex.teslayun.view.activity.setting.SettingActivity;
import com.galvedex.teslayun.view.activity.user.EditPersonInfoActivity;

import java.util.List;

public class MenuLeftFragment extends BaseFragment {
    @BindView(R.id.roundedIV)
    ImageView roundedIV;
    @BindView(R.id.accountTV)
    TextView accountTV;
    @BindView(R.id.accountTypeTV)
    TextView accountTypeTV;
    @BindView(R.id.catManagerLL)
    LinearLayout catManagerLL;
    @BindView(R.id.memberManagerLL)
    LinearLayout memberManagerLL;
    @BindView(R.id.focusUnitLL)
    LinearLayout focusUnitLL;
    @BindView(R.id.changeEnterpriseLL)
    LinearLayout changeEnterpriseLL;
    @BindView(R.id.brushFaceManageLL)
    LinearLayout brushFaceManageLL;
    @BindView(R.id.rechargeLL)
    LinearLayout rechargeLL;
    @BindView(R.id.codeLL)
    LinearLayout codeLL;
    @BindView(R.id.mergeManageLL)
    LinearLayout mergeManageLL;
    @BindView(R.id.mergeMonitorLL)
    LinearLayout mergeMonitorLL;
    /**
     * Red dot beside message notices; PullMsgBroadcast shows it, and opening message notices hides
     * it.
     */
    @BindView(R.id.redPointIV)
    ImageView redPointIV;

    /**
     * Created in initViewData and registered on the activity. It is kept so onDestroy can
     * unregister the same instance, then set to null so it is unregistered only once.
     */
    private PullMsgBroadcast pullMsgBroadcast;

    @Override
    public int viewResID() {
        return R.layout.fragment_menu_left;
    }

    /**
     * BaseFragment calls this only when the layout is first inflated, so the receiver is
     * registered once per fragment instance even if the view is destroyed and rebuilt; onDestroy
     * is its pair.
     */
    @Override
    public void initViewData() {
        // 注册消息广播
        pullMsgBroadcast = new PullMsgBroadcast();
        IntentFilter intentFilter = new IntentFilter("pull_msg_broadcast");
        // Registered on the host activity, so any broadcast with this action, from this fragment
        // or elsewhere in the app, reaches it while it stays registered.
        getActivity().registerReceiver(pullMsgBroadcast, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so the menu follows a login or company change made in another
        // screen.
        User user = UserDBHelper.getInstance().queryLoginUser();
        Company company = CompanyDBHelper.getInstance().queryCurrentCompany();
        // Both a user and a current company are needed to pick the role layout; without either,
        // the else branch hides the car, focus-unit, face, recharge and merge-manage entries.
        if (user != null && company != null) {
            // A company manager sees the company name and logo and the face entry but has the
            // enterprise switch and code entries hidden; any other role sees its own name and
            // photo and has both shown.
            if ("COMPANY_MANAGER".equals(user.getRoleType())) {
                accountTV.setText(company.displayCloudName());
                GlideUtil.loadServerCircleImage(getActivity(), company.getLogUrl(),
                        roundedIV, R.drawable.logo_dl);
                changeEnterpriseLL.setVisibility(View.GONE);
                codeLL.setVisibility(View.GONE);
                brushFaceManageLL.setVisibility(View.VISIBLE);
            } else {
                accountTV.setText(user.getName());
                GlideUtil.loadServerCircleImage(getActivity(), user.getPictureUrl(),
                        roundedIV, R.drawable.logo_dl);
                changeEnterpriseLL.setVisibility(View.VISIBLE);
                codeLL.setVisibility(View.VISIBLE);
                // Only ordinary managers get the car, member, focus-unit and face entries; any
                // other non-company role has them hidden.
                if ("ORDINARY_MANAGER".equals(user.getRoleType())) {
                    catManagerLL.setVisibility(View.VISIBLE);
                    memberManagerLL.setVisibility(View.VISIBLE);
                    focusUnitLL.setVisibility(View.VISIBLE);
                    brushFaceManageLL.setVisibility(View.VISIBLE);
                } else {
                    catManagerLL.setVisibility(View.GONE);
                    memberManagerLL.setVisibility(View.GONE);
                    focusUnitLL.setVisibility(View.GONE);
                    brushFaceManageLL.setVisibility(View.GONE);
                }
            }
            // Runs after the role branch, so it overrides it. For example, an ORDINARY_MANAGER on
            // CLOUD_WEBSITE keeps member management but loses the car, focus-unit, face, recharge
            // and both merge entries.
            if (HomeTypeEnum.getCurrentHomeType() == HomeTypeEnum.CLOUD_WEBSITE) {
                catManagerLL.setVisibility(View.GONE);
                focusUnitLL.setVisibility(View.GONE);
                brushFaceManageLL.setVisibility(View.GONE);
                rechargeLL.setVisibility(View.GONE);
                mergeManageLL.setVisibility(View.GONE);
                mergeMonitorLL.setVisibility(View.GONE);
            }
        } else {
            catManagerLL.setVisibility(View.GONE);
            focusUnitLL.setVisibility(View.GONE);
            brushFaceManageLL.setVisibility(View.GONE);
            rechargeLL.setVisibility(View.GONE);
            mergeManageLL.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.roundedIV, R.id.catManagerLL, R.id.memberManagerLL, R.id.focusUnitLL,
            R.id.changeEnterpriseLL, R.id.brushFaceManageLL, R.id.rechargeLL, R.id.codeLL, R.id.settingLL,
            R.id.messageNoticeLL, R.id.mergeManageLL, R.id.mergeMonitorLL,})
    void onClick(View view) {
        // One intent serves every case: each case sets its target class and the shared
        // startActivity below launches it, while cases that return early skip that launch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.roundedIV:
                User user = UserDBHelper.getInstance().queryLoginUser();
                // With no user logged in the click does nothing.
                if (user == null) {
                    return;
                }
                if ("COMPANY_MANAGER".equals(user.getRoleType())) {
                    intent.setClass(getActivity(), EnterpriseEditInfoActivity.class);
                } else {
                    intent.setClass(getActivity(), EditPersonInfoActivity.class);
                }
                break;
            case R.id.catManagerLL:
                intent.setClass(getActivity(), CatActivity.class);
                break;
            case R.id.memberManagerLL:
                intent.setClass(getActivity(), MemberActivity.class);
                break;
            case R.id.focusUnitLL:
                intent.setClass(getActivity(), GensetActivity.class);
                intent.putExtra(GensetActivity.class.getName(), "0");
                break;
            case R.id.changeEnterpriseLL:
                intent.setClass(getActivity(), EnterpriseSelectActivity.class);
                break;
            case R.id.brushFaceManageLL:
                intent.setClass(getActivity(), BlushFaceManageListActivity.class);
                break;
            case R.id.rechargeLL:
                intent.setClass(getActivity(), MonitorPayListActivity.class);
                break;
            case R.id.codeLL:
                // Returns instead of breaking because requestAllPermission launches the scanner
                // itself after the permission check, possibly later from its callback.
                requestAllPermission(intent);
                return;
            case R.id.messageNoticeLL:
                // 取消‘红点’
                redPointIV.setVisibility(View.GONE);
                // The extra marks this broadcast as sent by the menu itself, so PullMsgBroadcast
                // sees a non-null extra and leaves the dot hidden.
                intent.setAction("pull_msg_broadcast");
                intent.putExtra("left_menu_red_point", "left_menu_red_point");
                getActivity().sendBroadcast(intent);

                // The same intent, still carrying the broadcast action and extra, then gets the
                // notices screen as its class and is started below.
                intent.setClass(getActivity(), MessageNoticeActivity.class);
                break;
            case R.id.settingLL:
                intent.setClass(getActivity(), SettingActivity.class);
                break;
            case R.id.mergeManageLL:
                intent.setClass(getActivity(), MergeManagerActivity.class);
                intent.putExtra("MERGE_TYPE", MergeManagerActivity.MERGE);
                break;
            case R.id.mergeMonitorLL:
                intent.setClass(getActivity(), MergeManagerActivity.class);
                intent.putExtra("MERGE_TYPE", MergeManagerActivity.GROUP);
                break;
        }
        // Launches the screen chosen by whichever case broke out of the switch.
        startActivity(intent);
    }


    /**
     * Opens the company QR scanner with the given intent once the camera permission is granted. If
     * it is already granted, the scanner opens at once; otherwise it opens from the request
     * callback, which runs later. Both the rationale step and a denied request show the same
     * localized permission message.
     */
    private void requestAllPermission(final Intent intent) {
        String[] permissions = {"CAMERA"};
        if (PermissionUtils.isGranted(permissions)) {
            intent.setClass(getActivity(), CompanyQRScanActivity.class);
            startActivity(intent);
        } else {
            PermissionUtils.permission(permissions)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            Utils.showPermissionMsg(activity, LanguageUtil.getLanguageContent("systemmobilephoneaccess2"));
                        }
                    }).callback(new PermissionUtils.SingleCallback() {
                @Override
                public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                    // isAllGranted is true only if every requested permission was granted; here
                    // the only one is the camera.
                    if (isAllGranted) {
                        intent.setClass(getActivity(), CompanyQRScanActivity.class);
                        startActivity(intent);
                    } else {
                        Utils.showPermissionMsg(getActivity(), LanguageUtil.getLanguageContent("systemmobilephoneaccess2"));
                    }
                }
            }).request();
        }
    }

    /**
     * Unregisters here rather than in onDestroyView because registration happens once per fragment
     * instance, not once per view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pullMsgBroadcast != null) {
            getActivity().unregisterReceiver(pullMsgBroadcast);
            pullMsgBroadcast = null;
        }
    }

    /**
     * Inner class so it can reach redPointIV directly; it works through the bound field, which
     * unbind sets to null and the next onCreateView binds again.
     */
    private class PullMsgBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with the left_menu_red_point extra comes from opening message notices
            // and must not bring the dot back; any other broadcast on this action shows it.
            if (intent != null && intent.getSerializableExtra("left_menu_red_point") == null) {
                redPointIV.setVisibility(View.VISIBLE);
            }
        }
    }
}
