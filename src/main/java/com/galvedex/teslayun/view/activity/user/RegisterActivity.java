/*
 * Shows the registration or change-account screen as a one-page ViewPager holding a
 * RegisterPhoneFragment. initViewData reads the REGISTER_OR_CHANGE_ACCOUNT extra and passes it to
 * the fragment. setTitleName uses the change-account title when that value equals change_account,
 * and the registration title otherwise. The tab strip is connected to the pager but hidden.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.user.RegisterPhoneFragment;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseToolbarActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private List<Fragment> fragmentList;
    private String[] titles;

    private String type;

    @Override
    public int contentViewResID() {
        return R.layout.activity_tab_layout;
    }

    @Override
    public String setTitleName() {
        String languageContent = LanguageUtil.getLanguageContent("unitaccountregist", "用户注册");
        // Calling equals on the literal means a null type, as before initViewData runs or when the
        // extra is absent, gives the registration title instead of throwing.
        return "change_account".equals(type)?LanguageUtil.getLanguageContent("systemchangeaccount", "修改账号"):languageContent;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public void initViewData() {
        tabLayout.setVisibility(View.GONE);
        type = getIntent().getStringExtra("REGISTER_OR_CHANGE_ACCOUNT");
        RegisterPhoneFragment registerPhoneFragment = new RegisterPhoneFragment();
        // The fragment gets the type before it is added to the adapter.
        registerPhoneFragment.setType(type);
        fragmentList = new ArrayList<>();
        fragmentList.add(registerPhoneFragment);
        // A single title to match the single fragment in fragmentList.
        titles = new String[] {LanguageUtil.getLanguageContent("appphone", "手机")};
        initAdapter();

    }

    private void initAdapter(){
        TabLayoutAdapter adapter = new TabLayoutAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);//给ViewPager设置适配器
        tabLayout.setupWithViewPager(viewPager);//给Tabs设置ViewPager
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setOffscreenPageLimit(1);
    }
}
