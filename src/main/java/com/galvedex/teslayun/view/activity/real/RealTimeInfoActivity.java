/*
 * Shows live readings for one genset unit as swipeable tabs, plus share, follow and theme actions.
 * The tabs shown depend on the unit's model type. initViewData builds the tab fragments, fires
 * several presenter requests (server type, company, menu rights, real-time types, unit detail) and
 * wires the pager. Presenter callbacks later fill the shared fields company, shareUrl and
 * gensetVO. While the screen is resumed, either the RealTimePresenter timer or a one-off delayed
 * refresh pushes data into every tab through refreshFragmentData, and onPause cancels the timer.
 * The follow menu is built only after the unit detail arrives, so it reads the server's follow
 * status.
 */
package com.galvedex.teslayun.view.activity.real;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.constant.TypeValueConstant;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseGetPresenter;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.presenter.genset.GensetFocusPresenter;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.manager.ManagerPresenter;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.presenter.real.RealTimeTypePresenter;
import com.galvedex.teslayun.presenter.user.UserThemePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.ShareUtils;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.real.BaseRealTimeFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeAirPressFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeAlarmFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeCityPowerFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeCompressFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeControllerFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeEngineFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeLoadFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeMenuDialogFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimePoolFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeWaterPumpFragment;
import com.galvedex.teslayun.view.popup.PopupWindowShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RealTimeInfoActivity extends BaseRealTimeActivity implements
        RealTimePresenter.IGetRealTimeList,OnMenuItemClickListener, UserThemePresenter.IUserTheme,
        GensetFocusPresenter.IFocusGenset, GensetDetailPresenter.IGetGensetDetail,
        EnterpriseGetPresenter.IGetEnterprise {

    private static final String TAG = "RealTimeInfoActivity";
    /**
     * Follow item of the right menu. It is created in initRightMenu, and focusGensetSuccess swaps
     * its icon.
     */
    private MenuObject focus;
    /**
     * Tab index passed by the launching intent under "adapter_real_time", or -1 if absent. It is
     * kept so a theme restart reopens the same tab.
     */
    private int realTimeType;
    private FragmentManager fragmentManager;
    private RealTimeMenuDialogFragment mMenuDialogFragment;
    private RealTimePresenter realTimePresenter;
    private IWXAPI iwxapi;
    /**
     * Set by getEnterpriseSuccess. Both share paths check it for null before using shareUrl, so
     * sharing does nothing until the company has loaded.
     */
    private Company company;
    private String shareUrl;
    private PopupWindowShare popupWindowShare;
    private GensetFocusPresenter gensetFocusPresenter;
    private GensetServerPresenter serverPresenter;
    private EnterpriseGetPresenter presenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while realTimePresenter or gensetVO is null.
        checkCostStatus();
        // For unit status "1" or "-1" there is no timer: the stored real-time rows are deleted and
        // the tabs are redrawn once, 500 ms later. Any other status starts the presenter's timer
        // with the host id and control brand.
        if ("1".equals(gensetVO.getUnitStatus()) || "-1".equals(gensetVO.getUnitStatus())) {
            RealTimeDBHelper.getInstance().deleteAllRealTime();
            rootLL.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFragmentData();
                }
            }, 500);
        } else {
            realTimePresenter.startTimer(gensetVO.getHostId(), gensetVO.getControlBrand());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Needed because initViewData returns before creating the presenter when there is no unit.
        if (realTimePresenter != null) {
            realTimePresenter.cancelTimer();
        }
    }

    /**
     * 将过滤好的fragment和title设置到适配器
     */
    @Override
    public void initViewData() {
        // Without a unit nothing can be built, so the screen closes before any presenter or tab
        // exists.
        if (gensetVO == null) {
            Toaster.showLong("没有机组信息");
            finish();
            return;
        } else {
            serverPresenter = new GensetServerPresenter(this, null);
            serverPresenter.getUnitServerType(gensetVO.getId());
        }
        // Stores the unit's department id as a long under "COMPANY_ID" in SharedPreferences. This
        // is skipped when the id is null.
        if (gensetVO.getDeptId() != null) {
            SPUtils.getInstance().put("COMPANY_ID", gensetVO.getDeptId().longValue());
        }
        // The result arrives in getEnterpriseSuccess, which stores the company and builds
        // shareUrl.
        presenter = new EnterpriseGetPresenter(this, this);
        presenter.getCompanyById(gensetVO.getDeptId());

        ManagerPresenter.queryMenuByCompany(context, new ManagerPresenter.IManager() {
            @Override
            public void getMenuSuccess(List<RightsDataVO> list) {
                // The share icon appears only when the user holds the "unit_share" right. A
                // default unit shows the right icon whatever its rights.
                if (rightIV != null && RightsDataUtils.isJurisdiction("unit_share")) {
                    rightIV.setImageResource(R.drawable.btn_fx);
                    rightIV.setVisibility(View.VISIBLE);
                }
                if (gensetVO.isDefault()) {
                    rightIV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getMenuFailed(String msg) {
            }
        });

        //获取机组Model对应的实时信息Type
        new RealTimeTypePresenter(this).getRealTimeVOList(gensetVO.getControlBrand(),
                gensetVO.getControlModel(), gensetVO.getId());

        //获取机组
        new GensetDetailPresenter(this, this).getGensetDetail(gensetVO.getId());

        // Titles are added in step with fragmentList, so mTitles[i] names fragment i;
        // clickDetailBtn relies on this.
        List<String> stringList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // Every tab gets this same bundle, holding the unit under the GensetVO class name as key.
        bundle.putSerializable(GensetVO.class.getName(), gensetVO);
        // 这些机组类型不显示市电页
        int flag = 0;
        // Model types 1, 2, 5, 6, 7 and 8 set flag to 1, which hides the city-power tab. Flag is
        // read only in the last branch below, for types other than 9, 10 and 11.
        switch (gensetVO.getModelType()){
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
                flag = 1;
                break;
        }
        RealTimeAlarmFragment realTimeAlarmFragment = new RealTimeAlarmFragment();
        realTimeAlarmFragment.setArguments(bundle);
        fragmentList.add(realTimeAlarmFragment);
        stringList.add(LanguageUtil.getLanguageContent("unitalarm", "报警"));

        RealTimeEngineFragment realTimeEngineFragment = new RealTimeEngineFragment();
        realTimeEngineFragment.setArguments(bundle);
        fragmentList.add(realTimeEngineFragment);
        stringList.add(LanguageUtil.getLanguageContent("unitengine", "发动机"));

        // Resulting tab order. Type 9: alarm, engine, water pump, pool, controller. Type 10:
        // alarm, engine, air-pressure screw machine, controller. Type 3: alarm, engine, generator,
        // city power, controller. Type 1: the same but without city power.
        if (gensetVO.getModelType() == 9) {
            RealTimeWaterPumpFragment waterPumpFragment = new RealTimeWaterPumpFragment();
            waterPumpFragment.setArguments(bundle);
            fragmentList.add(waterPumpFragment);
            stringList.add(LanguageUtil.getLanguageContent("monitorviewdatashuibeng", "水泵"));

            RealTimePoolFragment poolFragment = new RealTimePoolFragment();
            poolFragment.setArguments(bundle);
            fragmentList.add(poolFragment);
            stringList.add(LanguageUtil.getLanguageContent("monitorviewdatashuichi", "水池"));
        }else if (gensetVO.getModelType() == 10){
            RealTimeAirPressFragment realTimeAirPressFragment = new RealTimeAirPressFragment();
            realTimeAirPressFragment.setArguments(bundle);
            fragmentList.add(realTimeAirPressFragment);
            stringList.add(LanguageUtil.getLanguageContent("monitorqylgj", "气压螺杆机"));
        }
        else if (gensetVO.getModelType() == 11) {
            RealTimeCompressFragment realTimeCompressFragment = new RealTimeCompressFragment();
            realTimeCompressFragment.setArguments(bundle);
            fragmentList.add(realTimeCompressFragment);
            stringList.add(LanguageUtil.getLanguageContent("unitcompressor", "压缩机"));
        } else {
            RealTimeLoadFragment realTimeLoadFragment = new RealTimeLoadFragment();
            realTimeLoadFragment.setArguments(bundle);
            fragmentList.add(realTimeLoadFragment);
            stringList.add(LanguageUtil.getLanguageContent("unitfadian", "发电机"));

            if (flag==0){
                RealTimeCityPowerFragment realTimeCityPowerFragment = new RealTimeCityPowerFragment();
                realTimeCityPowerFragment.setArguments(bundle);
                fragmentList.add(realTimeCityPowerFragment);
                stringList.add(LanguageUtil.getLanguageContent("unitshidian", "市电"));
            }
        }

        RealTimeControllerFragment realTimeControllerFragment = new RealTimeControllerFragment();
        realTimeControllerFragment.setArguments(bundle);
        // On the first pass realTimePresenter is still null here, because the field is assigned
        // further down. The new presenter is handed to this fragment again once it is created.
        realTimeControllerFragment.setRealTimePresenter(realTimePresenter);
        fragmentList.add(realTimeControllerFragment);
        stringList.add(LanguageUtil.getLanguageContent("unitcontroller", "控制器"));

        fragmentManager = getSupportFragmentManager();
        mTitles = new String[stringList.size()];
        stringList.toArray(mTitles);
        viewPager.setAdapter(new TabLayoutAdapter(fragmentList, mTitles, fragmentManager));
        slidingTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // A limit equal to the tab count keeps every tab's page alive instead of rebuilding pages
        // as they scroll off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Used directly as a tab index, so it must be below the tab count built above. Opening on
        // the alarm tab also hides the bottom button bar.
        realTimeType = getIntent().getIntExtra("adapter_real_time", -1);
        if (realTimeType != -1) {
            slidingTabLayout.setCurrentTab(realTimeType);
            if (realTimeType==TypeValueConstant.ADAPTER_REAL_TIME_ALARM){
                bottomLL.setVisibility(View.GONE);
            }
        }
        this.realTimePresenter = new RealTimePresenter(this, this);
        realTimeControllerFragment.setRealTimePresenter(realTimePresenter);
        // The first fetch uses the same status rule as onResume: none for "1" or "-1".
        if (!"1".equals(gensetVO.getUnitStatus()) && !"-1".equals(gensetVO.getUnitStatus())) {
            realTimePresenter.getRealTimeList(gensetVO.getHostId(), gensetVO.getControlBrand());
        }
        // WeChat API handle used by shareByWeChat to send the web-page message.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The base implementation runs only after the pager, tabs and presenter are in place.
        super.initViewData();
    }

    private void checkCostStatus(){
        if (realTimePresenter != null && gensetVO != null) {
            realTimePresenter.checkCostStatus(gensetVO.getHostId());
        }
    }

    @Override
    public void initToolView() {
        super.initToolView();
    }

    /**
     * Builds the menu items in order close, share, follow, giving them positions 0, 1 and 2;
     * onMenuItemClick treats position 2 as follow. Follow status "0" picks the first icon of each
     * pair and any other value picks the second. The "black" style swaps icons and colours.
     * Otherwise bgColor stays -1 and the divider is blue. Note that bgColor holds a resolved
     * colour int while dividerColor holds a colour resource id.
     */
    private void initRightMenu() {
        Logs.e(TAG, "-----initRightMenu--------");
        MenuObject close = new MenuObject();
        close.setResource(R.drawable.real_close_white);
        MenuObject share = new MenuObject();
        share.setResource(R.drawable.real_share_white);
        focus = new MenuObject();
        if ("0".equals(gensetVO.getFollowStatus())) {
            focus.setResource(R.drawable.qs_gz);
        } else {
            focus.setResource(R.drawable.qs_wgz);
        }

        int bgColor = -1;
        int dividerColor = R.color.blue;
        // 暗黑风格
        if ("black".equals(user.getStyleCode())) {
            bgColor = ContextCompat.getColor(this, R.color.dark_alpha_200);
            dividerColor = R.color.dark;
            close.setResource(R.drawable.real_close);
            share.setResource(R.drawable.real_share);

            if ("0".equals(gensetVO.getFollowStatus())) {
                focus.setResource(R.drawable.se_gz);
            } else {
                focus.setResource(R.drawable.se_wgz);
            }
        }
        close.setBgColor(bgColor);
        close.setDividerColor(dividerColor);
        share.setBgColor(bgColor);
        share.setDividerColor(dividerColor);
        focus.setBgColor(bgColor);
        focus.setDividerColor(dividerColor);
        List<MenuObject> menuObjects = new ArrayList<>();
        menuObjects.add(close);
        menuObjects.add(share);
        menuObjects.add(focus);
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.height_image_icon_));
        menuParams.setMenuObjects(menuObjects);
        menuParams.setClosableOutside(true);
        mMenuDialogFragment = new RealTimeMenuDialogFragment();
        mMenuDialogFragment.setMenuParams(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
    }

    @Override
    public void clickRightListener() {
        // The right toolbar icon opens the share popup rather than the menu built in
        // initRightMenu.
        showSharePop();
    }

    @Override
    public void getRealTimeListSuccess() {
        refreshFragmentData();
    }

    @Override
    public void getRealTimeListFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    /**
     * 刷新所有的Fragment
     */
    private void refreshFragmentData() {
        Logs.e(TAG, "------RealTimeRefreshBroadcast-----onReceive--------");
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseRealTimeFragment) {
                BaseRealTimeFragment baseRealTimeFragment = (BaseRealTimeFragment) fragment;
                baseRealTimeFragment.setGensetVO(gensetVO);
                baseRealTimeFragment.refreshRealTimeInfo();
            } else if (fragment instanceof RealTimeAlarmFragment) {
                RealTimeAlarmFragment alarmFragment = (RealTimeAlarmFragment) fragment;
                alarmFragment.setGensetVO(gensetVO);
                alarmFragment.refreshRealTimeInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showSharePop() {
        // The popup is built once and reused. Its dark styling is applied only when it is built.
        if (popupWindowShare == null) {
            popupWindowShare = new PopupWindowShare(this, new PopupWindowShare.IShareInvite() {

                @Override
                public void shareByWeChat() {
                    // Until the company has loaded, the popup stays open and nothing is sent.
                    if (company != null) {
                        popupWindowShare.dismiss();
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage();
                        Bitmap bitmap = ImageUtils.getBitmap(R.mipmap.ic_launcher);
                        msg.setThumbImage(bitmap);
                        msg.mediaObject = webpage;
                        msg.title = company.displayCloudName();
                        msg.description = LanguageUtil.getLanguageContent("consecrateyour", "特别的云献给特别的你");
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        // The current time in milliseconds serves as the request's transaction id.
                        // WXSceneSession targets a chat rather than the timeline.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        iwxapi.sendReq(req);
                    }
                }

                @Override
                public void shareByQQ() {
                    popupWindowShare.dismiss();
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    // setArgsForShareParams does not write shareParams, so QQ receives the params
                    // as created here.
                    setArgsForShareParams(shareParams);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.share(shareParams);
                }
            });
            if ("black".equals(user.getStyleCode())) {
                popupWindowShare.getPopupShareLL().setBackgroundResource(
                        R.drawable.corner_bg_dark);
                popupWindowShare.getLineView().setBackgroundResource(
                        R.color.gray_dark);
            }
        }
        // The popup is anchored to the title view.
        popupWindowShare.show(titleTV);
    }


    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Only the follow item, at position 2, is handled; close and share clicks do nothing here.
        // The requested status is the opposite of the current one: "0" asks for "1" and any other
        // value asks for "0".
        switch (position) {
            case 2:
                if (gensetFocusPresenter == null) {
                    gensetFocusPresenter = new GensetFocusPresenter(this, this);
                }
                String status;
                if ("0".equals(gensetVO.getFollowStatus())) {
                    status = "1";
                } else {
                    status = "0";
                }
                gensetFocusPresenter.focusGenset(gensetVO.getId(), user.getId(), status);
                break;
        }
    }

    /**
     * Calls ShareUtils.shareFaceBook with the share URL and slogan, but only once the company has
     * loaded. The passed shareParams is left untouched.
     */
    private void setArgsForShareParams(Platform.ShareParams shareParams) {
        if (company != null) {
            ShareUtils.shareFaceBook(shareUrl, LanguageUtil.getLanguageContent("consecrateyour", "特别的云献给特别的你"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void userThemeChangeSuccess() {
        // Toggles the style between "black" and "white" and saves the user. The activity then
        // relaunches itself with the same unit and tab index, so every view is rebuilt under the
        // new theme.
        if ("black".equals(user.getStyleCode())) {
            user.setStyleCode("white");
        } else {
            user.setStyleCode("black");
        }
        UserDBHelper.getInstance().updateData(user);
        Intent intent = new Intent(this, RealTimeInfoActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        intent.putExtra("adapter_real_time", realTimeType);
        startActivity(intent);
        finish();
    }

    @Override
    public void userThemeChangeFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    @Override
    public void removeSuccess() {
    }

    @Override
    public void focusGensetSuccess() {
        // The local follow state changes only after the server confirms. Result code RESPONSE_FOCUS_GENSET tells
        // the caller that the follow state changed.
        if ("0".equals(gensetVO.getFollowStatus())) {
            focus.setResource(R.drawable.se_wgz);
            gensetVO.setFollowStatus("1");
        } else {
            focus.setResource(R.drawable.se_gz);
            gensetVO.setFollowStatus("0");
        }
        // Broadcasts an intent whose action is the GensetActivity.GensetFocusBroadcast class name.
        sendBroadcast(new Intent(GensetActivity.GensetFocusBroadcast.class.getName()));
        setResult(ResponseCodeConstant.RESPONSE_FOCUS_GENSET);
    }

    @Override
    public void focusGensetFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    @Override
    public void getGensetDetailSuccess(GensetVO gensetVO) {
        if (this.gensetVO != null){
            gensetVO.setDefault(this.gensetVO.isDefault());
        }
        this.gensetVO = gensetVO;
        initRightMenu();
    }

    @Override
    public void getGensetDetailFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitrealtimeinfo";
    }

    @Override
    public String setTitleName() {
        return "实时信息";
    }

    @OnClick(R.id.detailBtn)
    void clickDetailBtn() {
        Intent intent = new Intent(this,RealTimeDetailActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        // Passes the title of the selected tab; choicePosition indexes mTitles. The activity's
        // answer is handled in onActivityResult.
        intent.putExtra("TITLE_KEY", mTitles[choicePosition]);
        startActivityForResult(intent,RequestCodeConstant.REQUEST_REAL_TIME_EDIT);
    }

    @OnClick(R.id.videoMonitoringBtn)
    void clickVideoMonitoringBtn() {
        // Opens RealTimeHistoryAlarmActivity for this unit.
        Intent intent = new Intent(this,RealTimeHistoryAlarmActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result RESPONSE_REAL_TIME_EDIT from the detail screen (request REQUEST_REAL_TIME_EDIT) refreshes every tab without resetting
        // the gensetVO.
        if (requestCode == RequestCodeConstant.REQUEST_REAL_TIME_EDIT && resultCode == ResponseCodeConstant.RESPONSE_REAL_TIME_EDIT) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseRealTimeFragment) {
                    BaseRealTimeFragment baseRealTimeFragment = (BaseRealTimeFragment) fragment;
                    baseRealTimeFragment.refreshRealTimeInfo();
                } else if (fragment instanceof RealTimeAlarmFragment) {
                    RealTimeAlarmFragment alarmFragment = (RealTimeAlarmFragment) fragment;
                    alarmFragment.refreshRealTimeInfo();
                }
            }
        }
    }

    @Override
    public void getEnterpriseSuccess(Company company) {
        this.company = company;
        shareUrl = company.getDomainName() + "/unlogin/toZhxsH5"
                + "?unitId=" + gensetVO.getId()
                + "&styleCode=" + user.getStyleCode();
    }

    @Override
    public void getEnterpriseFailed(String errorMsg) {
    }
}
