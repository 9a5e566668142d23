/*
 * Builds the member management screen: three MemberFragment pages, one per role filter, shown as
 * fixed tabs over a ViewPager. Each fragment gets a statistics callback tied to its tab index,
 * which rewrites that tab's title with the size of the fragment's loaded list; titles start as the
 * name plus "(0)". The toolbar opens the member search and the bulk invite screen, and a
 * changed-member result from the info screen reloads every fragment. initAdapter relies on
 * tabLayout and viewPager already being bound when initViewData runs.
 */
package com.galvedex.teslayun.view.activity.member;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.presenter.member.MemberPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.SearchAllActivity;
import com.galvedex.teslayun.view.activity.user.SendMailActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.member.MemberFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员管理
 * Hosts one MemberFragment tab per role type (all, managers, visitors); each tab title carries the
 * number of members listed in that tab. rightIV searches members, addIV invites new ones.
 */
public class MemberActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Role type of each tab, in tab order; null lists every role.
     */
    private static final String[] ROLE_TYPES = {null, "ORDINARY_MANAGER", "TOURIST_MANAGER"};

    /**
     * Localized tab names, in the same order as ROLE_TYPES; the callbacks reuse them to rebuild
     * titles.
     */
    private String[] names;//角色名称
    /**
     * Initial tab titles handed to the adapter; later counts go straight to the tabs, not into
     * this array.
     */
    private String[] titles;//标题
    private List<Fragment> fragmentList;

    @Override
    public String setTitleName() {
        return "成员管理";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_tab_layout;
    }

    @Override
    public String getTitleLanguageKey() {
        return "menuusermanage";
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightIV.setImageResource(R.drawable.btn_sousuo);
        rightIV.setVisibility(View.VISIBLE);
        addIV.setImageResource(R.drawable.icon_tianjia_x);
        addIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewData() {
        names = new String[]{LanguageUtil.getLanguageContent("systemall", "全部"),
                LanguageUtil.getLanguageContent("appmanager", "管理员"),
                LanguageUtil.getLanguageContent("roletouristmanager", "访客")};
        titles = new String[names.length];
        fragmentList = new ArrayList<>();
        // Each fragment gets its own statistics callback, so the count lands on its own tab.
        for (int i = 0; i < ROLE_TYPES.length; i++) {
            MemberFragment memberFragment = new MemberFragment();
            memberFragment.setRoleType(ROLE_TYPES[i]);
            memberFragment.setiMemberStatisticsVO(getStatisticsListener(i));
            fragmentList.add(memberFragment);
            // Every tab starts at zero, e.g. 全部(0), until its fragment reports.
            titles[i] = names[i] + "(0)";
        }
        initAdapter();
    }

    private void initAdapter() {
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads the three tabs across the width instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // All tabs stay alive, so the index-based casts below always reach a live fragment.
        viewPager.setOffscreenPageLimit(ROLE_TYPES.length);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The statistics come after the page has reached the tab's list, so the count is the number
     * of members the tab lists.
     */
    private MemberPresenter.IMemberStatisticsVO getStatisticsListener(final int index) {
        // The count is the size of the fragment's adapter data at callback time, or 0 while the
        // adapter is not yet created. For example, 12 loaded rows on the managers tab give
        // "管理员(12)". getTabAt returns null for an index past the tab count, which skips the
        // update.
        return statisticsVO -> {
            BaseQuickAdapter adapter = ((MemberFragment) fragmentList.get(index)).baseQuickAdapter;
            int count = adapter == null ? 0 : adapter.getData().size();
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.setText(names[index] + "(" + count + ")");
            }
        };
    }

    @Override
    public void clickRightListener() {
        // The base handler runs before the search screen opens.
        super.clickRightListener();
        // The TITLE_KEY extra tells SearchAllActivity to search members.
        Intent intent = new Intent(this, SearchAllActivity.class);
        intent.putExtra("TITLE_KEY", SearchAllActivity.MEMBER_TYPE);
        startActivity(intent);
    }

    @Override
    public void clickAddListener() {
        // The bulk invite mode of the mail screen adds users to the current company.
        Intent intent = new Intent(this, SendMailActivity.class);
        // Only the title extra is passed: SendMailActivity opens with the localized bulk-invite
        // title.
        intent.putExtra("titleName", LanguageUtil.getLanguageContent("appmutilinviteuser"));
        startActivity(intent);
    }

    /**
     * MemberFragment starts the member info screen through this activity with request MEMBER_ALL_ITEM;
     * RESULT_MEMBER_CHANGED means the member changed, so every tab reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeConstant.MEMBER_ALL_ITEM && resultCode == MemberInfoActivity.RESULT_MEMBER_CHANGED) {
            // The cast holds because initViewData fills fragmentList only with MemberFragment
            // instances.
            for (Fragment fragment : fragmentList) {
                ((MemberFragment) fragment).notifyData();
            }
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
}
