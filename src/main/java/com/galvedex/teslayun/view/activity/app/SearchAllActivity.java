/*
 * Search screen that shows one result list, a GensetFragment, CatFragment or MemberFragment chosen
 * by the TITLE_KEY intent extra, and feeds it the typed query. initViewData builds that single
 * fragment and puts it in the ViewPager. Debounced typing, the keyboard search action and page
 * selection all store text in the shared search field and call searchData, which passes it to
 * whichever fragment was created. The clear button empties the box, and that change re-runs the
 * query through the text stream.
 */
package com.galvedex.teslayun.view.activity.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.activity.member.MemberInfoActivity;
import com.galvedex.teslayun.view.adapter.TabLayoutAdapter;
import com.galvedex.teslayun.view.fragment.cat.CatFragment;
import com.galvedex.teslayun.view.fragment.genset.GensetFragment;
import com.galvedex.teslayun.view.fragment.member.MemberFragment;
import com.galvedex.teslayun.view.widget.MEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the page listener only so that selecting a page re-runs the current query.
 */
public class SearchAllActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {
    /**
     * Accepted values of the TITLE_KEY extra; any value other than GENSET_TYPE or CAT_TYPE falls
     * through to the member search.
     */
    public static final String GENSET_TYPE = "GENSET_TYPE";
    public static final String CAT_TYPE = "CAT_TYPE";
    public static final String MEMBER_TYPE = "MEMBER_TYPE";
    /**
     * Event id passed to statTrackCustomKVEvent for each search mode opened.
     */
    public static final String STAT_EVENT_ID = "HomeSearch";

    @BindView(R.id.searchET)
    MEditText searchET;
    @BindView(R.id.clearIV)
    ImageView clearIV;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.searchLL)
    LinearLayout searchLL;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private List<Fragment> fragmentList;
    private GensetFragment gensetFragment;
    private CatFragment catFragment;
    private String[] titles;
    private MemberFragment memberFragment;
    private String type;
    /**
     * Latest query text, written by the debounced text stream and the keyboard search action; null
     * until either of them fires.
     */
    private String search;
    private String followStatus;
    /**
     * Set on the first window focus so that the keyboard is opened automatically only once.
     */
    private boolean firstFlag;

    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        searchLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first gain of focus shows the keyboard; every later focus change, gain or loss,
        // hides it, so coming back from another screen leaves it closed.
        if (hasFocus && !firstFlag) {
            firstFlag = true;
            //获取焦点显示键盘
            KeyboardUtils.showSoftInput(searchET);
        } else {
            KeyboardUtils.hideSoftInput(searchET);
        }
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_tab_layout_search;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public void initViewData() {
        fragmentList = new ArrayList<>();
        // TITLE_KEY must be present, because a switch on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra("TITLE_KEY");
        // The extra keyed by the GensetActivity class name is only handed to the genset fragment.
        followStatus = getIntent().getStringExtra(GensetActivity.class.getName());

        switch (type) {
            case GENSET_TYPE:
                gensetFragment = new GensetFragment();
                Bundle bundle = new Bundle();
                // Marks the genset fragment as opened from search.
                bundle.putBoolean("search", true);
                gensetFragment.setArguments(bundle);
                fragmentList.add(gensetFragment);
                gensetFragment.setFollowStatus(followStatus);
                statTrackCustomKVEvent(STAT_EVENT_ID, "click", "点击搜索机组");
                break;
            case CAT_TYPE:
                catFragment = new CatFragment();
                fragmentList.add(catFragment);
                statTrackCustomKVEvent(STAT_EVENT_ID, "click", "点击搜索云猫");
                break;
            default:
                statTrackCustomKVEvent(STAT_EVENT_ID, "click", "点击搜索成员");
                memberFragment = new MemberFragment();
                fragmentList.add(memberFragment);
                break;
        }
        // Only one page ever exists here, so the tab strip is hidden.
        tabLayout.setVisibility(View.GONE);
        titles = new String[]{
                LanguageUtil.getLanguageContent("menuunitmanage", "机组")
                , LanguageUtil.getLanguageContent("menuteslayuncatmanage", "云猫")
                , LanguageUtil.getLanguageContent("menuusermanage", "成员")};
        setFragmentAdapter();
        // Makes the keyboard show a search key, which the editor action listener below handles.
        searchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        /*
         * 输入字符后无需回车，停止输入0.5秒后自动触发查询；
         * 0.5秒之内有新输入时，以新输入的内容为准重新查询。
         */
        RxTextView.textChanges(searchET)
                .debounce(500, TimeUnit.MILLISECONDS)//0.5秒
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(
                        search -> {
                            // This runs on the main thread because of observeOn; debounce on its
                            // own delivers on a background scheduler, and searchData changes view
                            // visibility.
                            LogUtils.a("搜索字段" + search);
                            this.search = search;
                            searchData();
                        }
                );
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key queries at once without waiting for the 0.5 second debounce;
                // returning true consumes the action, and any other action is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = searchET.getText().toString();
                    searchData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the progress bar and shows the clear icon only for non-empty text, then forwards the
     * query to the one fragment initViewData created, since the other two fields stay null. A null
     * query is passed on unchanged, for example when a page is selected before any text event has
     * arrived.
     */
    private void searchData() {
        progressBar.setVisibility(View.GONE);
        clearIV.setVisibility(search == null || search.isEmpty() ? View.GONE : View.VISIBLE);
        if (gensetFragment != null) {
            gensetFragment.searchData(search);
        }
        if (catFragment != null) {
            catFragment.searchData(search);
        }
        if (memberFragment != null) {
            memberFragment.searchData(search);
        }
    }

    private void setFragmentAdapter() {
        TabLayoutAdapter fragmentAdapter = new TabLayoutAdapter(fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Keeps pages next to the current one alive instead of recreating them when paging.
        viewPager.setOffscreenPageLimit(3);
        // Registers this activity so that onPageSelected can re-query.
        viewPager.addOnPageChangeListener(this);

    }

    @OnClick(R.id.searchET)
    void clickSearchET() {

    }

    @OnClick(R.id.clearIV)
    void clickClearIV() {
        // Clearing the text fires the text-change stream, so an empty query is searched 0.5
        // seconds later; the icon is hidden now rather than after that delay.
        searchET.setText("");
        clearIV.setVisibility(View.GONE);

    }

    @OnClick(R.id.cancelBtn)
    void clickCancelBtn() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the member list when the member detail screen reports that a member changed.
        if (requestCode == RequestCodeConstant.MEMBER_ALL_ITEM && resultCode == MemberInfoActivity.RESULT_MEMBER_CHANGED) {
            memberFragment.notifyData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Re-applies the current query to the fragments whenever a page is selected.
        searchData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
