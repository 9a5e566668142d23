/*
 * Lists gensets in four tabs (alarm, running, stopped, offline), each a GensetFragment in a
 * ViewPager whose tab titles carry counts. The launching intent supplies the company list, the
 * selected index, the starting tab and the follow status. A non-null follow status gives a fixed
 * "followed" title; otherwise tapping the title opens a company picker that re-targets every
 * fragment. Counts arrive from the fragments through getGensetStatisticsVO or from the
 * "genset_statistics" broadcast, and a tab whose count changed reloads its list. Two other
 * broadcasts reload the current tab; initViewData registers all three receivers and onDestroy
 * unregisters them.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.presenter.genset.GensetPresenter;
import com.galvedex.teslayun.presenter.genset.GensetStatisticsPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.SearchAllActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.genset.GensetFragment;
import com.galvedex.teslayun.view.popup.PopupGenset;

import java.util.ArrayList;
import java.util.List;

/**
 * 机组列表
 */
public class GensetActivity extends BaseToolbarActivity  implements GensetPresenter.IGensetStatisticsVO, ViewPager.OnPageChangeListener, GensetStatisticsPresenter.IStatistics {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds four fragments in tab order; index i is tab i, and the count updates and receivers
     * rely on that match.
     */
    private List<Fragment> fragmentList;
    private String[] titles;
    /**
     * Non-null means followed-only mode; it is passed to every fragment and to the search screen.
     */
    private String followStatus;
    private NotifyGensetBroadcast broadcast;
    private BasePopupView popupGenset;
    /**
     * Comes from the intent, or from statisticsCompanySuccess with an "all" entry added at index
     * 0; checkIndex points into it.
     */
    private List<Company> companyList;
    private Long companyId;
    private GensetFocusBroadcast gensetFocusBroadcast;
    private int checkIndex;
    private GensetStatisticsBroadcast gensetStatisticsBroadcast;
    /**
     * The last counts applied, kept as a baseline to decide which tabs must reload when new counts
     * arrive.
     */
    private GensetStatisticsVO tempStatisticsVO;

    private GensetStatisticsPresenter presenter;

    @Override
    public String setTitleName() {
        // In followed mode the title is fixed; otherwise an expand arrow on the title signals that
        // tapping it opens the company picker.
        if (followStatus != null) {
            return "已关注的机组";
        } else {
            setDrawableRight(titleTV, R.drawable.icon_zhankai);
            return "全部机组";
        }
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset;
    }

    @Override
    public String getTitleLanguageKey() {
        if (followStatus != null) {
            return "alreadyfocusunit";
        } else {

            return "appalllgenset";
        }
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightIV.setVisibility(View.VISIBLE);
        // When a company list was passed in, the title shows the company at checkIndex instead of
        // the default text.
        if (companyList != null && !companyList.isEmpty()) {
            titleTV.setText(companyList.get(checkIndex).displayCloudName());
        }
    }

    @OnClick(R.id.titleTV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleTV:
                // The title acts only in all-units mode. With no companies cached, it asks the
                // presenter first, and statisticsCompanySuccess then opens the popup; otherwise
                // the cached list is shown.
                if (followStatus == null) {
                    if (companyList == null || companyList.isEmpty()) {
                        presenter.statisticsCompanyUnitCount(true);
                    } else {
                        showAddPop(companyList);
                    }
                }
                break;
        }

    }

    private void setDrawableRight(TextView tv, int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    private void showAddPop(List<Company> data) {
        // The popup is built once; later calls reuse it, so the list and checkIndex given on the
        // first build stay in effect.
        if (popupGenset == null ) {
            popupGenset = new XPopup.Builder(this)
                    .atView(titleTV)
                    .popupType(PopupType.AttachView)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {
                            // The arrow turns to the collapse icon while the popup is open and
                            // back to the expand icon on dismiss.
                            setDrawableRight(titleTV, R.drawable.icon_shouqi);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            setDrawableRight(titleTV, R.drawable.icon_zhankai);
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }
                    })
                    .asCustom(new PopupGenset(this)
                            .setStringData(data)
                            .setCheckIndex(checkIndex)
                            .setOnSelectListener(new PopupGenset.OnSelectListener() {
                                @Override
                                public void onSelect(int position, Company company) {
                                    // Choosing a company re-targets all four tabs and renames the
                                    // title, without rebuilding the fragments.
                                    notifyCompanyData(company);
                                }
                            })
                            .bindItemLayout(R.layout.item_add_main));
        }
        popupGenset.show();
    }

    private void notifyCompanyData(Company company) {
        // Each fragment receives the whole Company here, whereas initViewData passes only its id.
        for (Fragment fragment : fragmentList) {
            ((GensetFragment) fragment).setDeptId(company);
        }
        titleTV.setText(company.displayCloudName());
    }



    @SuppressLint("ResourceType")
    @Override
    public void initViewData() {
        // When no list is passed, companyId stays null. checkIndex defaults to 0 when "TITLE_KEY"
        // is missing.
        companyList = (List<Company>) getIntent().getSerializableExtra(Company.class.getName());
        checkIndex = getIntent().getIntExtra("TITLE_KEY",0);
        if (companyList != null && !companyList.isEmpty()) {
            companyId = companyList.get(checkIndex).getId();
        }
        presenter = new GensetStatisticsPresenter(this,this);
        String status = getIntent().getStringExtra("genset_status");


        // The guard keeps this receiver from being registered twice if initViewData runs again.
        if (broadcast == null) {
            broadcast = new NotifyGensetBroadcast();
            IntentFilter filter = new IntentFilter("NOTIFY_GENSET_BROADCAST");
            registerReceiver(broadcast, filter);
        }
        followStatus = getIntent().getStringExtra(GensetActivity.class.getName());

        gensetFocusBroadcast = new GensetFocusBroadcast();
        IntentFilter filter = new IntentFilter();
        // The focus receiver's action string is its own class name, so senders must use that name.
        filter.addAction(GensetFocusBroadcast.class.getName());
        registerReceiver(gensetFocusBroadcast,filter);

        gensetStatisticsBroadcast = new GensetStatisticsBroadcast();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("genset_statistics");
        registerReceiver(gensetStatisticsBroadcast,filter2);



        // The four fragments differ only in their filter: the first is marked with
        // setAlarmCount(1), and the others use unit status "0", "3" and "1". All four report
        // counts back to this activity and share the follow status and company id.
        GensetFragment fragment = new GensetFragment();
        fragment.setAlarmCount(1);
        fragment.setiGensetStatisticsVO(this);
        fragment.setFollowStatus(followStatus);
        fragment.setDeptId(companyId);

        GensetFragment fragment1 = new GensetFragment();
        fragment1.setUnitStatus("0");
        fragment1.setiGensetStatisticsVO(this);
        fragment1.setFollowStatus(followStatus);
        fragment1.setDeptId(companyId);

        GensetFragment fragment2 = new GensetFragment();
        fragment2.setUnitStatus("3");
        fragment2.setiGensetStatisticsVO(this);
        fragment2.setFollowStatus(followStatus);
        fragment2.setDeptId(companyId);

        GensetFragment fragment3 = new GensetFragment();
        fragment3.setUnitStatus("1");
        fragment3.setiGensetStatisticsVO(this);
        fragment3.setFollowStatus(followStatus);
        fragment3.setDeptId(companyId);


        fragmentList = new ArrayList<>();
        fragmentList.add(fragment); // 报警
        fragmentList.add(fragment1); // 运行
        fragmentList.add(fragment2); // 停机
        fragmentList.add(fragment3); // 离线

        // Titles start at zero counts until the first statistics arrive, which rewrites each tab's
        // text.
        titles = new String[]{
                LanguageUtil.getLanguageContent("unitalarm", "报警") + "\n(0)",
                LanguageUtil.getLanguageContent("unitrun", "运行") + "\n(0)",
                LanguageUtil.getLanguageContent("unitstop", "停机") + "\n(0)",
                LanguageUtil.getLanguageContent("hostoffline", "离线") + "\n(0)",};

        initAdapter();
        // Maps the intent's status to a starting tab: "0" gives 1, "2" gives 2 and "1" gives 3.
        // Null or any other value gives tab 0.
        if ("0".equals(status)){
            viewPager.setCurrentItem(1);
        } else if ("2".equals(status)){
            viewPager.setCurrentItem(2);
        } else if ("1".equals(status)){
            viewPager.setCurrentItem(3);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    private void initAdapter() {
        TabLayoutAdapter adapter = new TabLayoutAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With four pages, a limit of 4 keeps every page's fragment alive, not only the neighbours
        // of the current page.
        viewPager.setOffscreenPageLimit(4);
        // The page listener is added after the adapter is set, so it sees later page changes only.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        Intent intent = new Intent(this, SearchAllActivity.class);
        // The search screen is told to search gensets and gets the follow status, so it keeps the
        // same mode.
        intent.putExtra("TITLE_KEY", "GENSET_TYPE");
        intent.putExtra(GensetActivity.class.getName(), followStatus);
        startActivity(intent);
    }

    @Override
    public void getGensetStatisticsVO(GensetStatisticsVO gensetStatisticsVo) {
        notifyGensetStatistics(gensetStatisticsVo);
    }

    private void notifyGensetStatistics(GensetStatisticsVO gensetStatisticsVo){
        // A null statistics object is ignored. Tab 0 shows the unit count as its alarm figure.
        if (gensetStatisticsVo != null) {
            try {
                tabLayout.getTabAt(0).setText(LanguageUtil.getLanguageContent("unitalarm", "报警") + "\n(" + gensetStatisticsVo.getUnitCount() + ")");
                tabLayout.getTabAt(1).setText(LanguageUtil.getLanguageContent("unitrun", "运行") + "\n(" + gensetStatisticsVo.getRunCount() + ")");
                tabLayout.getTabAt(2).setText(LanguageUtil.getLanguageContent("unitstop", "停机") + "\n(" + gensetStatisticsVo.getStopCount() + ")");
                tabLayout.getTabAt(3).setText(LanguageUtil.getLanguageContent("hostoffline", "离线") + "\n(" + gensetStatisticsVo.getOfflineCount() + ")");
                // The first result only sets the titles and the baseline. Later, if the run count
                // goes from 5 to 6 and the rest stay the same, only tab 1's fragment reloads.
                if (tempStatisticsVO != null) {
                    if (tempStatisticsVO.getUnitCount() != gensetStatisticsVo.getUnitCount()) {
                        ((GensetFragment) fragmentList.get(0)).notifyGensetList();
                    }
                    if (tempStatisticsVO.getRunCount() != gensetStatisticsVo.getRunCount()) {
                        ((GensetFragment) fragmentList.get(1)).notifyGensetList();
                    }
                    if (tempStatisticsVO.getStopCount() != gensetStatisticsVo.getStopCount()) {
                        ((GensetFragment) fragmentList.get(2)).notifyGensetList();
                    }
                    if (tempStatisticsVO.getOfflineCount() != gensetStatisticsVo.getOfflineCount()) {
                        ((GensetFragment) fragmentList.get(3)).notifyGensetList();
                    }
                }
                tempStatisticsVO = gensetStatisticsVo;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered and then nulled, so each one is unregistered once.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            broadcast = null;
        }
        if (gensetStatisticsBroadcast  != null) {
            unregisterReceiver(gensetStatisticsBroadcast);
            gensetStatisticsBroadcast = null;
        }
        if (gensetFocusBroadcast != null) {
            unregisterReceiver(gensetFocusBroadcast);
            gensetFocusBroadcast = null;
        }
    }



    public class NotifyGensetBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((GensetFragment) fragmentList.get(viewPager.getCurrentItem())).notifyGensetList();
        }
    }

    public class GensetFocusBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((GensetFragment) fragmentList.get(viewPager.getCurrentItem())).notifyGensetList();
        }
    }
    private class GensetStatisticsBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields null, which notifyGensetStatistics ignores.
            GensetStatisticsVO vo = (GensetStatisticsVO) intent.getSerializableExtra("genset_statistics_data");
            notifyGensetStatistics(vo);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On a page change, the new page's fragment calls initGetOrderListListener, but only if it
        // is currently visible.
        if (fragmentList != null && fragmentList.size() > 0) {
            GensetFragment fragment = (GensetFragment) fragmentList.get(position);
            if (fragment.isVisible()) {
                fragment.initGetOrderListListener();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void statisticsSuccess(GensetStatisticsVO gensetVO) {

    }

    @Override
    public void statisticsFailed(String msg) {

    }

    @Override
    public void statisticsCompanySuccess(List<Company> companies) {
        // A null or empty result does nothing, and no popup opens. Otherwise a synthetic "all"
        // entry with a null id carries the summed unit counts, where an unparseable count adds
        // nothing. For example, counts "3", "x" and "5" give "8". The entry is inserted into the
        // given list itself at index 0, shifting the real companies up by one.
        if (companies != null && !companies.isEmpty()) {
            Company temp = new Company();
            temp.setId(null);
            temp.setCloudName("全部机组");
            int unitCount = 0;
            for (Company company : companies) {
                try {
                    unitCount += Integer.parseInt(company.getUnitCount());
                }catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            temp.setUnitCount(unitCount+"");
            companies.add(0, temp);
            companyList = companies;
            showAddPop(companies);
        }

    }

    @Override
    public void statisticsCancel() {

    }
}
