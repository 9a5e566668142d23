/*
 * Feeds a ViewPager from a list of fragments supplied by the caller; page i shows
 * fragmentList.get(i).
 */
package com.galvedex.teslayun.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of a fixed fragment list without titles. Uses the legacy behaviour, so the fragments get
 * setUserVisibleHint calls as pages change.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    @SuppressWarnings("deprecation")
    public TabFragmentAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is kept, not copied, so later changes reach the pager only after
        // notifyDataSetChanged.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager, and getItem is then never asked for a page.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
