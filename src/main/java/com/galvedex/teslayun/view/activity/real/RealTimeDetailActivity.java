/*
 * Shows live readings for one genset as swipeable tabs, with one tab for each data category that
 * has stored rows. initViewData starts the presenter requests. The type callback builds the tabs
 * the first time it arrives and afterwards refreshes only the visible tab, while the list callback
 * refreshes every tab. onResume clears the local real-time table and then either starts the
 * presenter's timer, which onPause cancels, or, for units with status "1" or "-1", redraws once
 * after a short delay. The toolbar buttons open the settings or name-editing screen for the
 * current tab, and a successful edit reloads the types and passes the result back to this screen's
 * caller.
 */
package com.galvedex.teslayun.view.activity.real;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.presenter.real.RealTimeTypePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.real.RealTimeDetailFragment;
import com.galvedex.teslayun.view.fragment.real.RealTimeMenuDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealTimeDetailActivity extends BaseRealTimeActivity implements RealTimeTypePresenter.IGetRealTimeType, RealTimePresenter.IGetRealTimeList {

    /**
     * titleList, typeList and fragmentList are filled together in addFragment, so one index refers
     * to the same tab in all three. The pager position is used as that index.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    //是否初始化fragment
    private boolean initFragmentState;
    private FragmentManager fragmentManager;
    private String titleName;
    private RealTimePresenter realTimePresenter;
    private RealTimeMenuDialogFragment mMenuDialogFragment;

    @Override
    protected void onResume() {
        super.onResume();
        //清空实时数据表重新存储
        RealTimeDBHelper.getInstance().deleteAllRealTime();
        //在库房 || 报废
        if ("1".equals(gensetVO.getUnitStatus()) || "-1".equals(gensetVO.getUnitStatus())) {
            // No timer is started for these two statuses; the tabs are redrawn once, 500 ms after
            // resume, instead.
            rootLL.postDelayed(() -> refreshFragmentData(), 500);
        } else {
            // The timer keeps running until onPause cancels it.
            realTimePresenter.startTimer(gensetVO.getHostId(), gensetVO.getControlBrand());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // realTimePresenter stays null until initViewData creates it.
        if (realTimePresenter != null) {
            realTimePresenter.cancelTimer();
        }
    }

    /**
     * Every entry is cast to RealTimeDetailFragment, so only that type may go into fragmentList.
     * With no tabs yet, the method does nothing.
     */
    private void refreshFragmentData() {
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                ((RealTimeDetailFragment) fragment).realTimeNotifyData();
            }
        }
    }

    @Override
    public void initViewData() {
        // Title of the tab to open first; initFragment selects the tab whose title matches it.
        titleName = getIntent().getStringExtra("TITLE_KEY");
        realTimePresenter = new RealTimePresenter(this, this);
        //不在库房且未报废
        if (!("1".equals(gensetVO.getUnitStatus()) || "-1".equals(gensetVO.getUnitStatus()))) {
            // Same status test as onResume: units with status "1" or "-1" get no live list
            // request.
            realTimePresenter.getRealTimeList(gensetVO.getHostId(), gensetVO.getControlBrand());
        }
        if (gensetVO != null) {
            RealTimeTypePresenter realTimeTypePresenter = new RealTimeTypePresenter(this, this);
            // Its success callback, getRealTimeVOTypeSuccess, builds the tabs when it first
            // arrives.
            realTimeTypePresenter.getRealTimeVOList(gensetVO.getControlBrand(), gensetVO.getControlModel(), gensetVO.getId());
        }
    }

    /**
     * engine: 0
     * generator: 2
     * mains: 3
     * io: 5
     * compressor: 6
     */
    private void initFragment() {
        // Tab order is fixed here as mains, generator, engine, I/O, compressor. A category with no
        // stored rows gets no tab, so later positions shift down. Example: with no mains or
        // compressor rows, typeList becomes ["2","0","5"] and position 0 is the generator tab.
        fragmentList = new ArrayList<>();
        addFragment("3", LanguageUtil.getLanguageContent("unitshidian", "市电"));
        addFragment("2", LanguageUtil.getLanguageContent("unitfadian", "发电机"));
        addFragment("0", LanguageUtil.getLanguageContent("unitengine", "发动机"));
        addFragment("5", LanguageUtil.getLanguageContent("unitpassageway", "I/O口"));
        addFragment("6", LanguageUtil.getLanguageContent("unitcompressor", "压缩机"));
        //标题集合
        mTitles = new String[titleList.size()];
        // 这里我们将元素添加到字符串数组中
        titleList.toArray(mTitles);
        //初始化部分View等
        super.initViewData();
        fragmentManager = getSupportFragmentManager();
        //传递数据，根据类型添不同的数量的 fragment
        viewPager.setAdapter(new TabLayoutAdapter(fragmentList, mTitles, fragmentManager));
        slidingTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // The limit is the full tab count, so no tab's fragment is destroyed while off screen, and
        // refreshFragmentData can reach all of them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // From here on, getRealTimeVOTypeSuccess refreshes the current tab instead of building the
        // tabs again.
        initFragmentState = true;
        // If no title matches, the pager stays on tab 0. If titles repeat, the last match wins.
        for (int i = 0; i < titleList.size(); i++) {
            if (titleList.get(i).equals(titleName)) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    private void addFragment(String key, String title) {
        // The full query only decides whether the category gets a tab; the fragment itself
        // receives queryRealTimeTypeList for the same key.
        List<RealTime> realTimeList = RealTimeDBHelper.getInstance().queryRealTimeTypeListAll(key, gensetVO);
        if (realTimeList != null && realTimeList.size() > 0) {
            typeList.add(key);
            titleList.add(title);
            RealTimeDetailFragment realTimeDetailFragment = new RealTimeDetailFragment();
            Bundle bundle = new Bundle();
            // The genset is passed as a Serializable argument keyed by its class name.
            bundle.putSerializable(GensetVO.class.getName(), gensetVO);
            realTimeDetailFragment.setArguments(bundle);
            fragmentList.add(realTimeDetailFragment);
            realTimeDetailFragment.setTitle(title);
            realTimeDetailFragment.setRealTimeTypeList(RealTimeDBHelper.getInstance().queryRealTimeTypeList(key, gensetVO));
        }
    }

    @Override
    public void getRealTimeVOTypeSuccess() {
        if (!initFragmentState) {
            initFragment();
        } else {
            // Later type reloads, such as after an edit, update only the visible tab. Example: on
            // position 1 with typeList ["3","2"], the rows for key "2" are queried again. Tabs are
            // never added or removed here, even if a category gains or loses rows.
            RealTimeDetailFragment realTimeDetailFragmentTemp = (RealTimeDetailFragment) fragmentList.get(viewPager.getCurrentItem());
            realTimeDetailFragmentTemp.setRealTimeTypeList(RealTimeDBHelper.getInstance().queryRealTimeTypeList(typeList.get(viewPager.getCurrentItem()), gensetVO));
            realTimeDetailFragmentTemp.realTimeNotifyData();
        }
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightIV.setVisibility(View.VISIBLE);
        addIV.setVisibility(View.VISIBLE);
        bottomLL.setVisibility(View.GONE);
        // Default gensets never show the refresh and settings buttons. Other gensets need both the
        // unit_data_edit and unit_data_sz rights, and missing either right hides both buttons.
        if (gensetVO != null && gensetVO.isDefault()) {
            rightIV.setVisibility(View.GONE);
            addIV.setVisibility(View.GONE);
        } else {
            if (!RightsDataUtils.isJurisdiction("unit_data_edit") || !RightsDataUtils.isJurisdiction("unit_data_sz")) {
                rightIV.setVisibility(View.GONE);
                addIV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getRealTimeVOTypeFailed(String mesg) {
        Toaster.showLong(mesg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        choicePosition = position;
        // fadeView is hidden on the last two positions. With 5 tabs it shows on positions 0 to 2
        // and hides on 3 and 4. With 1 tab, position 0 is >= -1, so it hides.
        if (position >= fragmentList.size() - 2) {
            fadeView.setVisibility(View.GONE);
        } else {
            fadeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setTheme() {
        super.setTheme();
        rightIV.setImageResource(R.drawable.ic_update);
        addIV.setImageResource(R.drawable.ic_sz);
    }

    @Override
    public String setTitleName() {
        return "实时数据";
    }

    @Override
    public String getTitleLanguageKey() {
        return "systemlivedata";
    }

    @Override
    public void clickRightListener() {
        // The refresh-icon button opens name editing (case 2), and the add-icon button opens
        // settings (case 1).
        onMenuItemClick(2);
    }

    @Override
    public void clickAddListener() {
        onMenuItemClick(1);
    }

    public void onMenuItemClick(int mPosition) {
        Intent intent = new Intent();
        // Without tabs there is no current fragment, title or type key to pass, so nothing opens.
        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }
        RealTimeDetailFragment realTimeDetailFragmentTemp = (RealTimeDetailFragment) fragmentList.get(viewPager.getCurrentItem());
        //当前元素修改
        switch (mPosition) {
            //设置
            case 1:
                intent.setClass(this, RealTimeSettingListActivity.class);
                intent.putExtra(RealTimeDetailActivity.class.getName(), titleList.get(viewPager.getCurrentItem()));
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                // The category key comes from typeList at the same index as the title, for example
                // "2" on the generator tab.
                intent.putExtra("real_time_setting_type", typeList.get(viewPager.getCurrentItem()));
                startActivityForResult(intent, RequestCodeConstant.REQUEST_REAL_TIME_EDIT);
                break;
            case 2:
                //常用修改
                intent.setClass(this, RealTimeEditInfoActivity.class);
                // The current fragment's list is sent as a Serializable; RealTimeEditInfoActivity
                // reads it back under the same key.
                intent.putExtra(RealTimeDetailVO.class.getName(), (Serializable) realTimeDetailFragmentTemp.getRealTimeDetailVOList());
                intent.putExtra(RealTimeDetailActivity.class.getName(), titleList.get(viewPager.getCurrentItem()));
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                // Both screens use the same request code, so onActivityResult treats their results
                // the same way.
                startActivityForResult(intent, RequestCodeConstant.REQUEST_REAL_TIME_EDIT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result RESPONSE_REAL_TIME_EDIT means the child saved or reset data; the types are reloaded and it is
        // passed on to this screen's caller.
        if (requestCode == RequestCodeConstant.REQUEST_REAL_TIME_EDIT && resultCode == ResponseCodeConstant.RESPONSE_REAL_TIME_EDIT) {
            // Since initFragmentState is already true, the callback refreshes only the current
            // tab.
            new RealTimeTypePresenter(this, this).getRealTimeVOList(gensetVO.getControlBrand(),
                    gensetVO.getControlModel(), gensetVO.getId());
            setResult(ResponseCodeConstant.RESPONSE_REAL_TIME_EDIT);
        }
    }

    @Override
    public void getRealTimeListSuccess() {
        // Redraws every tab, not just the visible one.
        refreshFragmentData();
    }

    @Override
    public void getRealTimeListFailed(String mesg) {
    }
}
