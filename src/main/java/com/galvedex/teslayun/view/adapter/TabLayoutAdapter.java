/*
 * Feeds a ViewPager and its TabLayout from a caller's list of fragments and an array of titles
 * that run in parallel. Page i shows fragmentList.get(i) with titles[i] as its tab label.
 */
package com.galvedex.teslayun.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of a fixed fragment list with a title per page (for a TabLayout). Uses the legacy
 * behaviour, so the fragments get setUserVisibleHint calls as pages change.
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] titles;

    @SuppressWarnings("deprecation")
    public TabLayoutAdapter(List<Fragment> fragmentList, String[] titles, FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
        // Both the list and the array are kept as given, not copied.
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles shorter than the list leave the extra tabs untitled: three fragments with two
        // titles give page 2 a null title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
