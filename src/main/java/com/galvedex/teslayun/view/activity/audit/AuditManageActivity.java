/*
 * Builds one AuditMangeFragment per status in STATUS, pages them under a fixed tab strip, and
 * pushes the search box's debounced text into each tab's setSearch. The search field keeps the
 * last text. Tabs already showing get it straight from the subscription, and a tab whose view
 * appears later gets it through the fragment lifecycle callback. Clearing goes through the same
 * path, because clickClearIV2 only empties the text.
 */
package com.galvedex.teslayun.view.activity.audit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.audit.AuditMangeFragment;
import com.galvedex.teslayun.view.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 审核管理
 * Review requests of the current company in three tabs: pending ("0"), passed ("2") and not passed
 * ("1"). The search box filters every tab.
 */
public class AuditManageActivity extends BaseToolbarActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.searchET2)
    SearchEditText searchET2;
    @BindView(R.id.clearIV2)
    ImageView clearIV2;

    /**
     * Status of each tab, in tab order.
     */
    private static final String[] STATUS = {"0", "2", "1"};

    private List<Fragment> fragmentList;
    /**
     * The text last searched; null until the search box first reports.
     */
    private String search;

    @Override
    public int contentViewResID() {
        return R.layout.activity_audit_manage;
    }

    @Override
    public String setTitleName() {
        return "审核管理";
    }

    @Override
    public String getTitleLanguageKey() {
        return "auditmanagement";
    }

    @Override
    public void initViewData() {
        fragmentList = new ArrayList<>();
        for (String status : STATUS) {
            // Each fragment gets its status when it is created, so the lists differ only by that
            // string.
            fragmentList.add(AuditMangeFragment.getInstanceFragment(status));
        }
        String[] titles = new String[]{LanguageUtil.getLanguageContent("websitependingreview", "待审核"),
                LanguageUtil.getLanguageContent("auditpass", "已通过"),
                LanguageUtil.getLanguageContent("websiteauditnotpassed", "未通过")};
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED spreads the three tabs across the width instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // All tabs stay alive, so a search reaches every list.
        viewPager.setOffscreenPageLimit(STATUS.length);

        // A tab whose view is made after the search box reported loads with the current text.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (search != null && f instanceof AuditMangeFragment) {
                    ((AuditMangeFragment) f).setSearch(search);
                }
            }
        }, false);

        // The first emission is the empty box itself, which loads every tab; later text is
        // applied after 500 ms without typing.
        RxTextView.textChanges(searchET2).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> {
                    // Stored before the loop so a tab whose view is created afterwards receives
                    // the same text through the lifecycle callback.
                    search = s;
                    // Example: typing "ab" shows the clear icon; emptying the box to "" hides it
                    // again.
                    clearIV2.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    for (Fragment fragment : fragmentList) {
                        // A tab whose view was not made yet has no presenter to search with.
                        if (fragment.getView() != null) {
                            ((AuditMangeFragment) fragment).setSearch(s);
                        }
                    }
                });
    }

    @OnClick(R.id.clearIV2)
    void clickClearIV2() {
        // The emptied text reaches the debounced subscription, which hides the icon and reloads
        // every tab with "".
        searchET2.setText("");
    }
}
