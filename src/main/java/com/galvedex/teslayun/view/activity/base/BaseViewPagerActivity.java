/*
 * Ties a ViewPager to one of two tab-bar kinds, chosen at run time from the type of view
 * getTabLayout returns. A CommonTabLayout is filled from getTabEntityList and kept in step both
 * ways: tab taps move the pager, and onPageSelected moves the tab. A SlidingTabLayout is attached
 * to the pager and follows it by itself. Either way, onPageSelected puts the selected tab's title
 * in the toolbar, and the first title is shown at start.
 */
package com.galvedex.teslayun.view.activity.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.TabEntity;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带tab的ViewPager基类Activity
 * Pages (getFragmentList) in the layout's viewPager under a tab bar (getTabLayout): a
 * CommonTabLayout gets getTabEntityList() and switches pages when a tab is tapped, a
 * SlidingTabLayout follows the pager with getTabTitles(). The pages get setUserVisibleHint as they
 * change (lazy loading relies on it). The toolbar title shows the current tab's title
 * (showViewPagerTitle).
 */
public abstract class BaseViewPagerActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Kept so the default tab listener can move the pager.
     */
    private ViewPager pager;

    protected List<Fragment> fragmentList;

    /**
     * CommonTabLayout or SlidingTabLayout
     */
    protected abstract View getTabLayout();

    protected abstract String[] getTabTitles();

    protected abstract List<Fragment> getFragmentList();

    /**
     * Tabs of a CommonTabLayout: the titles without icons by default.
     */
    protected ArrayList<CustomTabEntity> getTabEntityList() {
        // Each title becomes a TabEntity with both icon arguments 0; a null title array gives an
        // empty tab bar.
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        String[] titles = getTabTitles();
        if (titles != null) {
            for (String title : titles) {
                tabEntityList.add(new TabEntity(title, 0, 0));
            }
        }
        return tabEntityList;
    }

    /**
     * Tabs of a SlidingTabLayout share the width equally.
     */
    protected boolean isTabSpaceEqual() {
        return true;
    }

    @Override
    public void initViewData() {
        pager = findViewById(R.id.viewPager);
        fragmentList = getFragmentList();
        pager.setAdapter(new TabFragmentAdapter(fragmentList, getSupportFragmentManager()));
        // Keeps every page alive. Example: four fragments give a limit of 4, while a null or empty
        // list gives 1.
        pager.setOffscreenPageLimit(fragmentList == null ? 1 : Math.max(1, fragmentList.size()));
        // Registering the activity itself means onPageSelected runs for swipes and for tab-driven
        // setCurrentItem alike.
        pager.addOnPageChangeListener(this);

        // getTabLayout is called again in onPageSelected, so it must return the same view each
        // time rather than make a new one.
        View tabLayout = getTabLayout();
        if (tabLayout instanceof CommonTabLayout) {
            CommonTabLayout commonTabLayout = (CommonTabLayout) tabLayout;
            commonTabLayout.setTabData(getTabEntityList());
            // A subclass that implements OnTabSelectListener takes over tab taps entirely and must
            // move the pager itself. Otherwise the default listener switches pages and passes
            // reselects to onTabReselect.
            commonTabLayout.setOnTabSelectListener(this instanceof OnTabSelectListener
                    ? (OnTabSelectListener) this
                    : new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    pager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                    BaseViewPagerActivity.this.onTabReselect(position);
                }
            });
        } else if (tabLayout instanceof SlidingTabLayout) {
            SlidingTabLayout slidingTabLayout = (SlidingTabLayout) tabLayout;
            slidingTabLayout.setTabSpaceEqual(isTabSpaceEqual());
            // Titles are paired with pages by index, so getTabTitles should hold one title per
            // fragment.
            slidingTabLayout.setViewPager(pager, getTabTitles());
        }
        // Runs before any page change, so the title shows tab 0 even though onPageSelected has not
        // fired yet.
        showViewPagerTitle(0);
    }

    /**
     * 标题显示当前tab的名称
     */
    public void showViewPagerTitle(int position) {
        String[] titles = getTabTitles();
        // Out-of-range positions or a missing title view leave the title unchanged; for example,
        // position 3 with three titles does nothing.
        if (titleTV != null && titles != null && position >= 0 && position < titles.length) {
            titleTV.setText(titles[position]);
        }
    }

    /**
     * 再次点击当前tab
     */
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps a CommonTabLayout on the page shown and the title on its tab.
     */
    @Override
    public void onPageSelected(int position) {
        View tabLayout = getTabLayout();
        // A SlidingTabLayout needs no update here because it listens to the pager itself.
        if (tabLayout instanceof CommonTabLayout) {
            ((CommonTabLayout) tabLayout).setCurrentTab(position);
        }
        showViewPagerTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
