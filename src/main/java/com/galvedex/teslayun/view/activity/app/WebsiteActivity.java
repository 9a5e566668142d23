/*
 * Hosts one WebsiteFragment in a bare frame and hands it the Company from the intent once the
 * fragment's view exists. The Company goes to the fragment's onMessageEvent directly, not through
 * EventBus, with switchWebsite set to true. The activity listens on the default EventBus only
 * between onResume and onPause, and any WebSiteEB it receives in that span closes it, whatever the
 * event holds.
 */
package com.galvedex.teslayun.view.activity.app;

import com.blankj.utilcode.util.FragmentUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.event.WebSiteEB;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.fragment.main.child.WebsiteFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云官网: the web site of the company chosen in WebsiteSearchActivity (extra
 * Company.class.getName()), shown by a WebsiteFragment as on the home screen's site tab. Where
 * that tab would go back to its list, this screen closes.
 */
public class WebsiteActivity extends BaseActivity {

    private WebsiteFragment websiteFragment;
    private Company company;
    /**
     * Set once the site has been handed over, so a later onStart, after the activity comes back
     * from the background, does not reload it.
     */
    private boolean isWebsiteShown;

    @Override
    public int contentViewResID() {
        return R.layout.fragment_frame;
    }

    @Override
    public void initViewData() {
        company = (Company) getIntent().getSerializableExtra(Company.class.getName());
        websiteFragment = new WebsiteFragment();
        // The fragment is only created here; its view is made later, which is why loading waits
        // for onStart.
        FragmentUtils.add(getSupportFragmentManager(), websiteFragment, R.id.frameLayout);
    }

    /**
     * The fragment's views exist once the activity has started; the site loads the first time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // With no Company extra nothing is loaded and the fragment stays empty.
        if (!isWebsiteShown && company != null && websiteFragment.getView() != null) {
            isWebsiteShown = true;
            company.setSwitchWebsite(true);
            websiteFragment.onMessageEvent(company);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means a WebSiteEB posted while another
        // screen is in front does not close this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回列表 (the site's back button past its first page): the list is the previous screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSiteEB eb) {
        finish();
    }
}
