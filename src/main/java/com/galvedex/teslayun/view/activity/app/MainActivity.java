/*
 * Hosts the app's main tabbed screen: a tab layout over a view pager whose titles, icons and
 * fragments come from this class through the BaseViewPagerActivity hooks. When the user's language
 * setting is zh_CN an AI tab is inserted second, so the title array, both icon arrays and the
 * fragment list must keep matching order and length. On creation it records a statistics event;
 * when this activity is at the top of its task it checks for updates, starts the traffic stats
 * service, uploads crash logs and binds the push account. It always loads server pricing and
 * queries member invitations, showing one popup per inviting company. Back sends the user to the
 * launcher instead of finishing.
 */
package com.galvedex.teslayun.view.activity.app;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.AliCloudRequestServer;
import com.galvedex.teslayun.model.server.vo.TabEntity;
import com.galvedex.teslayun.model.service.TrafficStatsService;
import com.galvedex.teslayun.presenter.app.VersionPresenter;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.member.MemberInvitePresenter;
import com.galvedex.teslayun.util.CrashHandler;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.base.BaseViewPagerActivity;
import com.galvedex.teslayun.view.fragment.main.CloudManagerFragment;
import com.galvedex.teslayun.view.fragment.main.CloudMonitorFragment;
import com.galvedex.teslayun.view.fragment.main.PersonFragment;
import com.galvedex.teslayun.view.fragment.main.WebsiteMainFragment;
import com.galvedex.teslayun.view.fragment.main.child.WebAIFragment;
import com.galvedex.teslayun.view.popup.PopupInvitation;
import com.galvedex.teslayun.view.widget.ScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 主页面
 */
public class MainActivity extends BaseViewPagerActivity implements OnTabSelectListener {


    /**
     * Default four tabs used for any language other than zh_CN; index i pairs with the icon arrays
     * below.
     */
    private String[] mTitles = {LanguageUtil.getLanguageContent("appcloudmonitor"), LanguageUtil.getLanguageContent("appcloudwebsite"),
            LanguageUtil.getLanguageContent("appcloudmanage"), LanguageUtil.getLanguageContent("appmine")};


    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.lineView)
    View lineView;

    private WebsiteMainFragment websiteMainFragment;

    @BindView(R.id.viewPager)
    ScrollViewPager viewPager;

    @Override
    public void initToolView() {
        super.initToolView();
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Same order as mTitles; getTabEntityList reads both icon arrays at each title index.
     */
    private int[] mIconUnselectIds = {
            R.drawable.dh_yjk, R.drawable.dh_ygw,
            R.drawable.dh_ygl, R.drawable.dh_wd};
    private int[] mIconSelectIds = {
            R.drawable.dh_yjk_1, R.drawable.dh_ygw_1,
            R.drawable.dh_ygl_1, R.drawable.dh_wd_1};


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public String getTitleLanguageKey() {
        return "";
    }

    @Override
    public String setTitleName() {
        return "";
    }

    @Override
    public void initViewData() {
        // lang is assigned inside the condition, so it is set for every language; getFragmentList
        // reads it to choose matching fragments.
        if ("zh_CN".equals(lang = LanguageUtil.getUserSetLanguage())) {
            // Five tabs: monitor, AI, website, manage, mine; every index after the first shifts by
            // one, which onPageSelected's checks also see.
            mTitles = new String[]{LanguageUtil.getLanguageContent("appcloudmonitor"),
                    "AI客服", LanguageUtil.getLanguageContent("appcloudwebsite"),
                    LanguageUtil.getLanguageContent("appcloudmanage"), LanguageUtil.getLanguageContent("appmine")};
            mIconUnselectIds = new int[]{
                    R.drawable.dh_yjk, R.drawable.icon_ai, R.drawable.dh_ygw,
                    R.drawable.dh_ygl, R.drawable.dh_wd};
            mIconSelectIds = new int[]{
                    R.drawable.dh_yjk_1, R.drawable.icon_ai_1, R.drawable.dh_ygw_1,
                    R.drawable.dh_ygl_1, R.drawable.dh_wd_1};
        }
        // The arrays are replaced before this call, so any tab getter it invokes returns the
        // five-tab versions.
        super.initViewData();
        statTrackCustomKVEvent(STAT_EVENT_ID, "motion", "进入首页");


        // The update check, traffic service, crash-log upload and push binding run only when this
        // activity is on top of its task; the steps after this block run every time.
        boolean isTop = AppManager.isTop(this, new Intent(this, MainActivity.class));
        if (isTop) {
            new VersionPresenter(this).checkVersion();
            Intent intent = new Intent(this, TrafficStatsService.class);
            startService(intent);

            //上传日志
            checkLogFileAndUpload();
            //初始化推送
            initPush();
        }
        //初始化服务商配置信息
        new GensetServerPresenter(this).getServerTypeMoney();

        // Results arrive in iMemberUserInvite, which shows the invitation popups.
        invitePresenter = new MemberInvitePresenter(this, iMemberUserInvite);
        invitePresenter.inviteUserQuery();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the events sent on entry and on restart, so each visit to the home screen is
        // logged with its exit.
        statTrackCustomKVEvent(STAT_EVENT_ID, "motion", "退出首页");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        statTrackCustomKVEvent(STAT_EVENT_ID, "motion", "重新进入首页");
    }

    /**
     * 将当前登录用户的id绑定为推送账号
     */
    private void initPush() {
        // The user is captured by the callbacks below, which log its id on success or failure.
        User user = UserDBHelper.getInstance().queryLoginUser();
        LogUtils.i("initPush userId:" + user.getId());
        try {
            // The account is the user's id as a decimal string; exceptions thrown while binding
            // are caught and printed, while later failures arrive in onFailed.
            PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(user.getId()), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.i("bind account " + user.getId() + " success ");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtils.e("bind account " + user.getId() + " failed." +
                            "errorCode: " + errorCode + ", errorMsg:" + errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces this instance with a fresh one, so initViewData and the tab setup
        // run again rather than reusing the current state.
        finish();
        startActivity(new Intent(MainActivity.this, MainActivity.class));
    }

    /**
     * 上传崩溃日志文件
     */
    private void checkLogFileAndUpload() {
        // Every file in the crash directory is passed to the uploader in a single call.
        List<File> crashFiles = FileUtils.listFilesInDir(CrashHandler.getCrashPath());
        new AliCloudRequestServer(this).uploadFileToAliyun(crashFiles);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_new_main;
    }

    @Override
    protected View getTabLayout() {
        return commonTabLayout;
    }

    @Override
    protected String[] getTabTitles() {
        return mTitles;
    }

    @Override
    protected List<Fragment> getFragmentList() {
        // Order must match mTitles: zh_CN gives monitor, AI, website, manage, mine; other
        // languages give monitor, website, manage, mine.
        List<Fragment> fragmentList = new ArrayList<>();
        websiteMainFragment = (WebsiteMainFragment) WebsiteMainFragment.getInstanceFragment();
        fragmentList.add(CloudMonitorFragment.getInstanceFragment());
        if ("zh_CN".equals(lang)) {
            fragmentList.add(WebAIFragment.getInstanceFragment());
            fragmentList.add(websiteMainFragment);
        } else {
            fragmentList.add(websiteMainFragment);
        }
        fragmentList.add(CloudManagerFragment.getInstanceFragment());
        fragmentList.add(PersonFragment.getInstanceFragment());
        return fragmentList;
    }

    @Override
    protected ArrayList<CustomTabEntity> getTabEntityList() {
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        // Loops over mTitles.length, so both icon arrays must be at least as long as the title
        // array.
        for (int i = 0; i < mTitles.length; i++) {
            TabEntity entity = new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]);
            tabEntityList.add(entity);
        }
        return tabEntityList;
    }

    @Override
    public void onTabSelect(int position) {
        // Switches pages without animation; the divider line is hidden only on the first tab.
        viewPager.setCurrentItem(position, false);

        if (position == 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // Pages 0 and 2 reset the status bar, and every other page gets a white bar with dark
        // icons; with zh_CN page 2 is the website tab, otherwise it is the manage tab.
        if (i == 2 || i == 0) {
            ImmersionBar.with(this).reset().init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        }
    }

    @Override
    public void onBackPressed() {
        // Moves the app to the launcher and leaves this activity alive instead of finishing it.
        ActivityUtils.startHomeActivity();
    }

    public static final String STAT_EVENT_ID = "HomePage";


    private MemberInvitePresenter invitePresenter;
    /**
     * Shows one popup per company, each closable neither by back nor by touching outside; a null
     * list shows nothing.
     */
    private MemberInvitePresenter.IMemberUserInvite iMemberUserInvite = new MemberInvitePresenter.IMemberUserInvite() {
        @Override
        public void inviteQuerySuccess(List<Company> result) {
            if (result != null) {
                for (Company company : result) {
                    new XPopup.Builder(context)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(new PopupInvitation(context, company))
                            .show();
                }
            }
        }

        @Override
        public void inviteJoinSuccess() {

        }
    };

    private String lang;


}
