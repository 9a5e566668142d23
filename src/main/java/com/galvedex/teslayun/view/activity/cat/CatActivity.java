/*
 * Runs a three-tab screen, each tab holding a CatFragment list filtered by a different unit
 * status, with tab titles that show per-status counts. Each fragment gets this activity as its
 * statistics callback; counts come back through getCatStatisticsVO, which rewrites the tab titles
 * and reloads the first two lists when their counts change. Lists are also refreshed by three
 * triggers: a "NOTIFY_CAT_BROADCAST" broadcast, an UpdateNameEB event, and a matching activity
 * result. The EventBus and receiver registrations made in initViewData must stay paired with the
 * unregistrations in onDestroy.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.event.UpdateNameEB;
import com.galvedex.teslayun.model.server.vo.cat.CatStatisticsVO;
import com.galvedex.teslayun.presenter.cat.CatPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.SearchAllActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.cat.CatFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the statistics callback for all three fragments and as the pager's page-change listener.
 */
public class CatActivity extends BaseToolbarActivity implements CatPresenter.ICatStatisticsVO, ViewPager.OnPageChangeListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Last statistics received, compared with the next report to decide which lists reload; it is
     * null until the first report, so the first report reloads nothing.
     */
    private CatStatisticsVO tempStatisticsVO;//云猫统计信息
    /**
     * Tab titles in the same index order as fragmentList; they are read once by the adapter, and
     * later count updates go straight to the TabLayout tabs, not to this array.
     */
    private String[] titles;//标题
    /**
     * The three CatFragment pages in tab order; other methods cast by index 0 to 2, so both the
     * order and the element type must be kept.
     */
    private List<Fragment> fragmentList;

    /**
     * Created once in initViewData; onDestroy checks it for null before unregistering.
     */
    private NotifyCatBroadcast broadcast;

    @Override
    public String setTitleName() {
        return "全部云猫";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_tab_layout;
    }

    @Override
    public String getTitleLanguageKey() {
        return "appallcat";
    }

    @Override
    public void initToolView() {
        super.initToolView();

        // The right icon leads to clickRightListener (search), and the add icon is bound to
        // clickAddIV.
        rightIV.setVisibility(View.VISIBLE);
        addIV.setVisibility(View.VISIBLE);
        // The return value of this query is not used here.
        UserDBHelper.getInstance().queryLoginUser();
    }

    @Override
    public void initViewData() {
        // Must be matched by the unregister call in onDestroy, or the bus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // The null check keeps a single receiver registration if initViewData runs again.
        if (broadcast == null) {
            broadcast = new NotifyCatBroadcast();
            IntentFilter filter = new IntentFilter("NOTIFY_CAT_BROADCAST");
            // From API 33 an explicit export flag can be passed; NOT_EXPORTED accepts only
            // broadcasts from this app, such as the one CatCommonEditActivity sends with its own
            // package set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(broadcast, filter);
            }
        }

        // Each fragment gets a status filter string and this activity as the callback it reports
        // counts to.
        CatFragment onListFragment = new CatFragment();
        onListFragment.setUnitStatus("0");
        onListFragment.setiCatStatisticsVO(this);

        CatFragment offListFragment = new CatFragment();
        offListFragment.setUnitStatus("1");
        offListFragment.setiCatStatisticsVO(this);

        CatFragment otherListFragment = new CatFragment();
        otherListFragment.setUnitStatus("-1");
        otherListFragment.setiCatStatisticsVO(this);

        // The insertion order here fixes the tab index used by onActivityResult,
        // getCatStatisticsVO, getName and the receiver.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(onListFragment);
        fragmentList.add(offListFragment);
        fragmentList.add(otherListFragment);

        // The first two titles show "(0)" until the first statistics arrive; the third has no
        // count until getCatStatisticsVO appends one.
        titles = new String[]{LanguageUtil.getLanguageContent("hostonline", "在线") + "(0)",
                LanguageUtil.getLanguageContent("hostoffline", "离线") + "(0)",
                LanguageUtil.getLanguageContent("hostnotconnection", "其他")};
        initAdapter();
    }

    private void initAdapter() {
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(tabLayoutAdapter);
        // Creates the tabs from the adapter's page titles, so getTabAt(0..2) in getCatStatisticsVO
        // only works after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // With three pages, a limit of 3 keeps every fragment alive off screen, so the index-based
        // calls on fragmentList always reach live pages.
        viewPager.setOffscreenPageLimit(3);

        // Registered, but all three page callbacks below are empty.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        Intent intent = new Intent(this, SearchAllActivity.class);
        // Tells the search screen which kind of search to run through the "TITLE_KEY" extra.
        intent.putExtra("TITLE_KEY", "CAT_TYPE");
        startActivity(intent);
    }

    @OnClick({R.id.addIV})
    void clickAddIV() {
        // Started without a request code, so returning from it does not reach onActivityResult
        // here.
        startActivity(new Intent(this, CatRegisterActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request and result code pair reloads the lists, and it reloads all three tabs.
        if (requestCode == RequestCodeConstant.CAT_ALL_ITEM && resultCode == RequestCodeConstant.CAT_ALL_ITEM_BACK) {
            ((CatFragment) fragmentList.get(0)).notifyCatList();
            ((CatFragment) fragmentList.get(1)).notifyCatList();
            ((CatFragment) fragmentList.get(2)).notifyCatList();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getCatStatisticsVO(CatStatisticsVO statisticsVO) {
        try {
            if (statisticsVO != null) {
                // Example: an online count of 5 makes the first tab read the localized "online"
                // text followed by "(5)".
                tabLayout.getTabAt(0).setText(LanguageUtil.getLanguageContent("hostonline", "在线") + "(" + statisticsVO.getOnLineCount() + ")");
                tabLayout.getTabAt(1).setText(LanguageUtil.getLanguageContent("hostoffline", "离线") + "(" + statisticsVO.getOffLineCount() + ")");
                tabLayout.getTabAt(2).setText(LanguageUtil.getLanguageContent("hostnotconnection", "其他") + "(" + statisticsVO.getNotActiveCount() + ")");
            }

            //数量变化时重新加载对应列表
            if (tempStatisticsVO != null) {
                // Example: the previous online count was 3 and the new one is 4, so tab 0 reloads;
                // if the offline count stays the same, tab 1 does not; tab 2 is never reloaded
                // here.
                if (tempStatisticsVO.getOnLineCount() != statisticsVO.getOnLineCount()) {
                    ((CatFragment) fragmentList.get(0)).initGetOrderListListener();
                }
                if (tempStatisticsVO.getOffLineCount() != statisticsVO.getOffLineCount()) {
                    ((CatFragment) fragmentList.get(1)).initGetOrderListListener();
                }
            }
            // Stored even when null, so it becomes the baseline for the next comparison.
            tempStatisticsVO = statisticsVO;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initViewData.
        EventBus.getDefault().unregister(this);
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getName(UpdateNameEB event) {
        // Only the visible tab is refreshed after a name update.
        int currentItem = viewPager.getCurrentItem();
        ((CatFragment) fragmentList.get(currentItem)).notifyCatList();
    }

    /**
     * Non-static so it can reach viewPager and fragmentList; it receives the broadcast sent by
     * CatCommonEditActivity.modifySuccess.
     */
    public class NotifyCatBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Like getName, it refreshes only the currently shown tab.
            int currentItem = viewPager.getCurrentItem();
            ((CatFragment) fragmentList.get(currentItem)).notifyCatList();
        }
    }
}
