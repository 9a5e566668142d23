/*
 * Hosts two child fragments in one frame, a website list and a website page, and switches which
 * one is visible in response to EventBus events. fetchData creates and adds the children. The
 * event handlers and the visibility hint use the children and are written on the assumption that
 * fetchData has already run. Events are received only between onResume and onPause.
 */
package com.galvedex.teslayun.view.fragment.main;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.event.WebSiteEB;
import com.galvedex.teslayun.view.fragment.LazyLoadFragment;
import com.galvedex.teslayun.view.fragment.main.child.WebsiteFragment;
import com.galvedex.teslayun.view.fragment.main.child.WebsiteListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebsiteMainFragment extends LazyLoadFragment {

    public static Fragment getInstanceFragment() {
        return new WebsiteMainFragment();
    }
    @Override
    public int viewResID() {
        return R.layout.fragment_frame;
    }

    /**
     * Becoming visible calls onPullRefresh on the list only after the first data load. Before that
     * load, listFragment is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isDataInitiated) {
            //切换添加数据，模拟一次下拉刷新
            listFragment.onPullRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initViewData() {
    }

    WebsiteListFragment listFragment;
    WebsiteFragment websiteFragment;
    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause keep the pair balanced, so events
        // posted while the fragment is paused are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 切换显示 添加机构
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Company company) {
        // Only a Company event with its switch flag set shows the website page; other Company
        // events are ignored.
        if (company.isSwitchWebsite()) {
            FragmentUtils.showHide(websiteFragment, listFragment);
        }
    }
    /**
     * 切换显示 列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSiteEB eb) {
        // Any WebSiteEB switches back to the list, whatever its contents.
        FragmentUtils.showHide(listFragment, websiteFragment);
    }
    @Override
    public void fetchData() {
        listFragment = new WebsiteListFragment();
        websiteFragment = new WebsiteFragment();
        // Both children are added to the same container, then the list is shown and the page
        // hidden, so the list is what appears first.
        FragmentUtils.add(getChildFragmentManager(), listFragment, R.id.frameLayout);
        FragmentUtils.add(getChildFragmentManager(), websiteFragment, R.id.frameLayout);
        FragmentUtils.showHide(listFragment, websiteFragment);
    }
}
