/*
 * Common base for real-time screens that show fragments in tabs over a ViewPager, with a bottom
 * button bar. onCreate reads the logged-in user and the genset from the intent before the base
 * setup runs. initToolView then applies the black or the default look from the user's style code,
 * and initViewData matches the bottom bar and fade hint to the starting page. When registered as
 * the pager's listener, onPageSelected keeps choicePosition and those two views in step with each
 * page the user moves to. fragmentList must be filled before initViewData, because the fade hint
 * is computed from its size.
 */
package com.galvedex.teslayun.view.activity.real;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时信息界面基类：标题栏 + 选项卡(slidingTabLayout) + ViewPager，底部按钮栏(bottomLL)
 * Subclasses fill fragmentList and mTitles, put them on the ViewPager and then call super.initViewData().
 */
public abstract class BaseRealTimeActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rootLL)
    LinearLayout rootLL;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.fadeView)
    View fadeView;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;

    protected GensetVO gensetVO;
    protected User user;//登录用户
    /**
     * Only its size is read here, by showFadeView; nothing in this class adds to it.
     */
    protected List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles for subclasses to hand to the tab strip; this class never reads them.
     */
    protected String[] mTitles;
    //当前选中的选项卡
    protected int choicePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, because initViewData and initToolView use both right away.
        user = UserDBHelper.getInstance().queryLoginUser();
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_real_time_info;
    }

    @Override
    protected void initImmersionBar() {
        // The black theme paints the status bar black and fits content to the system windows; any
        // other theme keeps the base class's bar setup.
        if (isThemeBlack()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.black)
                    .init();
        } else {
            super.initImmersionBar();
        }
    }

    /**
     * Runs after the tabs are on the ViewPager: selects the current tab's state.
     */
    @Override
    public void initViewData() {
        choicePosition = viewPager.getCurrentItem();
        // Same rule as in onPageSelected, applied once here so the starting page is correct before
        // any swipe.
        bottomLL.setVisibility(choicePosition == 0 ? View.GONE : View.VISIBLE);
        showFadeView(choicePosition);
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // setTheme runs after the base toolbar setup, so its colours and back icon replace
        // whatever the base applied.
        setTheme();
    }

    /**
     * 根据登录用户的主题（black/white）设置界面样式
     */
    protected void setTheme() {
        if (isThemeBlack()) {
            rootLL.setBackgroundResource(R.drawable.real_bj);
            toolbar.setBackgroundResource(android.R.color.transparent);
            leftIV.setImageResource(R.drawable.real_btn_back);
            titleTV.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
            slidingTabLayout.setBackgroundResource(android.R.color.transparent);
            slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.blue_light));
            slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.gray_dark));
            slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.blue_light));
            bottomLL.setBackgroundResource(R.color.dark);
        } else {
            // The default look keeps the layout's own backgrounds and only recolours the tab text
            // and indicator.
            slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.blue_text));
            slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.gray_dark));
            slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.blue_text));
        }
    }

    protected boolean isThemeBlack() {
        // With no logged-in user the default look is used, and getStyleCode is never called on
        // null.
        return user != null && "black".equals(user.getStyleCode());
    }

    /**
     * The fade hint at the right of the tab strip shows while more tabs follow; it is hidden on the last two.
     */
    private void showFadeView(int position) {
        // Example: with 5 tabs the bound is 3, so positions 3 and 4 hide the hint and 0 to 2 show
        // it. With 2 or fewer tabs the bound is 0 or less, so the hint is always hidden.
        if (position >= fragmentList.size() - 2) {
            fadeView.setVisibility(View.GONE);
        } else {
            fadeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scroll progress is ignored; only the settled selection in onPageSelected changes the views.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The alarm tab (position 0) has no detail or history buttons, so the bottom bar is hidden there.
     */
    @Override
    public void onPageSelected(int position) {
        choicePosition = position;
        bottomLL.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        showFadeView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
