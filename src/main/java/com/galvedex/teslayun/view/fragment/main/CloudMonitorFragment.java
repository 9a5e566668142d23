/*
 * Hosts the cloud monitor main tab: a three-page carousel of child fragments, a header showing the
 * current company and the selected network region, and buttons for region switching, messages,
 * search, adding and a mini-program chat page. Statistics results from GensetStatisticsPresenter
 * are forwarded to the middle page (fragment2) and stop the swipe-refresh spinner. A refresh is
 * started by onResume while visible, by becoming visible, by pull-to-refresh and by picking a
 * region. The region list from NetworkServicePresenter is kept in networkList and matched against
 * the login user's stored service URL to label the region, while EventBus events update the red
 * message dot and the company header.
 */
package com.galvedex.teslayun.view.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.presenter.genset.GensetStatisticsPresenter;
import com.galvedex.teslayun.presenter.monitor.JurisdictionPresenter;
import com.galvedex.teslayun.presenter.setting.NetworkServicePresenter;
import com.galvedex.teslayun.unimp.UniMPPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.app.SearchAllActivity;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseAddActivity;
import com.galvedex.teslayun.view.activity.genset.GensetAddActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;
import com.galvedex.teslayun.view.activity.scanenter.CompanyQRScanActivity;
import com.galvedex.teslayun.view.activity.setting.MessageNoticeActivity;
import com.galvedex.teslayun.view.adapter.TabFragmentAdapter;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.fragment.main.child.CloudChildFragment1;
import com.galvedex.teslayun.view.fragment.main.child.CloudChildFragment2;
import com.galvedex.teslayun.view.fragment.main.child.CloudChildFragment3;
import com.galvedex.teslayun.view.popup.PopupAdd;
import com.galvedex.teslayun.view.popup.PopupSwitchArea;
import com.galvedex.teslayun.view.widget.ScaleTransformer;
import com.galvedex.teslayun.view.widget.VpSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own listener for region-list results, carousel page changes, statistics results and
 * region item clicks; PopupSwitchArea is handed this instance, so its item taps land in
 * onItemClick.
 */
public class CloudMonitorFragment extends BaseFragment implements NetworkServicePresenter.INetworkService, ViewPager.OnPageChangeListener, GensetStatisticsPresenter.IStatistics, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.switchRegionTV)
    TextView switchRegionTV;
    @BindView(R.id.msgIV)
    ImageView msgIV;
    @BindView(R.id.searchIV)
    ImageView searchIV;
    @BindView(R.id.addIV)
    ImageView addIV;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.swipeRefreshLayout)
    VpSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.redPointIV)
    ImageView redPointIV;
    @BindView(R.id.couldName)
    TextView couldName;
    @BindView(R.id.roundedIV)
    ImageView roundedIV;
    @BindView(R.id.chatgptIV)
    ImageView chatgptIV;
    /**
     * Login user read once in initViewData; showRegion reads its service URL and the add popup
     * reads its role type.
     */
    User user;

    private GensetStatisticsPresenter statisticsPresenter;
    private NetworkServicePresenter servicePresenter;
    private PopupSwitchArea popupSwitchArea;
    private List<NetworkServiceVO> networkList;
    /**
     * Middle carousel page, kept so statistics results and stopFlipping calls can be forwarded to
     * it.
     */
    CloudChildFragment2 fragment2;
    /**
     * Last value passed to setUserVisibleHint; onResume refreshes statistics only while it is
     * true.
     */
    private boolean isVisibleToUser;

    @Override
    public int viewResID() {
        return R.layout.fragment_cloud_monitor;
    }

    public static Fragment getInstanceFragment() {
        return new CloudMonitorFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relabels the region on every resume from the current networkList and user.
        showRegion();

        if (isVisibleToUser) {
            statistics();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // statisticsPresenter is null until initViewData runs, so a visibility change before the
        // view is built skips the request and onResume makes it later.
        if (isVisibleToUser && statisticsPresenter != null) {
            statistics();
        } else if (fragment2 != null) {
            fragment2.stopFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViewData() {
        // Registered here so messageNotice and switchCompany receive bus events while the fragment
        // exists.
        EventBus.getDefault().register(this);
        List<Fragment> fragmentList = new ArrayList<>();
        fragment2 = new CloudChildFragment2();
        fragmentList.add(new CloudChildFragment1());
        fragmentList.add(fragment2);
        fragmentList.add(new CloudChildFragment3());
        // A negative margin of 75dp makes neighbouring pages overlap the current one.
        viewPager.setPageMargin(-SizeUtils.dp2px(75));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ScaleTransformer());
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // This later call, with the list size of 3, is the limit that takes effect, so all three
        // pages stay alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Opens on the middle page, the one that receives statistics.
        viewPager.setCurrentItem(1);
        statisticsPresenter = new GensetStatisticsPresenter(getContext(), this);
        servicePresenter = new NetworkServicePresenter(getContext(), this);
        // Asynchronous; the result arrives in getNetworkServiceSuccess or getNetworkServiceFailed.
        servicePresenter.getNetworkServiceList();
        setOnRefreshListener();

        user = UserDBHelper.getInstance().queryLoginUser();
        Company company = CompanyDBHelper.getInstance().queryCurrentCompany();
        // With no current company stored, the header keeps its layout defaults until a
        // switchCompany event arrives.
        if (company != null) {
            setCompanyInfo(company);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageNotice(MessageNoticeVO event) {
        redPointIV.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCompany(Company event) {
        // Events flagged isSwitchWebsite leave the header unchanged.
        if (!event.isSwitchWebsite()) {
            setCompanyInfo(event);
        }
    }

    private void setCompanyInfo(Company company) {
        couldName.setText(company.displayCloudName());
        GlideUtil.loadServerCircleImage(getContext(), company.getLogUrl(), roundedIV, R.drawable.logo_dl);
    }

    /**
     * 显示区域
     */
    private void showRegion() {
        // Starts from the networkcountry1 label; it is replaced only when the user has a stored
        // service URL that matches an entry of networkList.
        switchRegionTV.setText(LanguageUtil.getLanguageContent("appdevicearea") + ":" + LanguageUtil.getLanguageContent("networkcountry1"));
        if (user != null && !StringUtils.isEmpty(user.getNetworkServiceUrl())) {
            if (networkList != null && !networkList.isEmpty()) {
                for (NetworkServiceVO network : networkList) {
                    // The loop does not stop at the first match, so if several entries share the
                    // URL, the name of the last one is shown.
                    if (network.getUrl().equals(user.getNetworkServiceUrl())) {
                        switchRegionTV.setText(LanguageUtil.getLanguageContent("appdevicearea") + ":" + network.getName());
                    }
                }
            }
        }
    }

    /**
     * 刷新设置
     */
    public void setOnRefreshListener() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                statistics();
            }
        });
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(0x1E, 0x90, 0xFF));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Rebuilds the dots with the selected page highlighted.
        createIndicator(position);
    }

    /**
     * 创建指示器
     */
    private void createIndicator(int currPosition) {
        indicator.removeAllViews();
        // Fixed at three dots, matching the three pages added in initViewData; for example,
        // currPosition 1 gives dian_1, dian_2, dian_1.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(10);
            params.rightMargin = SizeUtils.dp2px(10);
            if (i == currPosition) {
                imageView.setImageResource(R.drawable.dian_2);
            } else {
                imageView.setImageResource(R.drawable.dian_1);
            }
            indicator.addView(imageView, params);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.switchRegionTV, R.id.msgIV, R.id.searchIV, R.id.addIV, R.id.chatgptIV})
    public void onViewClicked(View view) {
        // One Intent is prepared up front; only the message and search cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.switchRegionTV://切换区域
                switchRegion(view);
                break;
            case R.id.msgIV://消息
                redPointIV.setVisibility(View.GONE);
                intent.setClass(getContext(), MessageNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.searchIV://搜索
                intent.setClass(getContext(), SearchAllActivity.class);
                // Passes GENSET_TYPE under the TITLE_KEY extra to SearchAllActivity.
                intent.putExtra("TITLE_KEY", "GENSET_TYPE");
                startActivity(intent);
                break;
            case R.id.addIV://添加
                new XPopup.Builder(getContext())
                        .atView(view)
                        .popupType(PopupType.AttachView)
                        .asCustom(showAddPop())
                        .show();
                break;
            case R.id.chatgptIV:
                JSONObject jsonObject = new JSONObject();
                // Opens a mini-program page through UniMPPresenter, passing an empty JSON object.
                UniMPPresenter.getInstance().openRefuelUniMP(getContext(),"pages/chat/index?action=redirect",jsonObject);
                break;
        }
    }

    private PopupAdd showAddPop() {
        String[] data;
        int[] drawable;
        // COMPANY_MANAGER users get two entries (add and scan); other roles also get the
        // join-enterprise entry, three in all.
        if ("COMPANY_MANAGER".equals(user.getRoleType())) {
            data = new String[]{LanguageUtil.getLanguageContent("unitaddinfo"), LanguageUtil.getLanguageContent("unitscanunit")};
            drawable = new int[]{R.drawable.wdjz_icon_tianjiajizu, R.drawable.wdjz_icon_saoyisao};
        } else {
            data = new String[]{LanguageUtil.getLanguageContent("unitaddinfo"), LanguageUtil.getLanguageContent("appjoinenterprise2"), LanguageUtil.getLanguageContent("unitscanunit")};
            drawable = new int[]{R.drawable.wdjz_icon_tianjiajizu, R.drawable.wdjz_icon_jiaruqiyeyun, R.drawable.wdjz_icon_saoyisao};
        }
        // The drawable ids double as item identifiers, and onSelect switches on
        // drawableId[position] instead of the position, because the same item sits at different
        // positions in the two menus; for example, scan is position 1 for managers and 2 for other
        // roles.
        final int[] drawableId = drawable;
        PopupAdd popupAdd = new PopupAdd(getContext()).bindItemLayout(R.layout.item_add_main).setStringData(data, drawable).setOffsetXAndY(100, 0).setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                Intent intent = new Intent();
                switch (drawableId[position]) {
                    case R.drawable.wdjz_icon_tianjiajizu:// 添加机组
                        // Managers go straight to CatRegisterActivity with the current company;
                        // other roles go through getAddGensetChilds, which starts its own
                        // activity, hence the return.
                        if ("COMPANY_MANAGER".equals(user.getRoleType())) {
                            Company company = CompanyDBHelper.getInstance().queryCurrentCompany();
                            intent.setClass(getContext(), CatRegisterActivity.class);
                            intent.putExtra(Company.class.getName(), company);
                        } else {
                            getAddGensetChilds();
                            return;
                        }
                        break;
                    case R.drawable.wdjz_icon_saoyisao: // 扫码
                        // requestAllPermission fills in the intent and hands it to the camera
                        // permission dialog, so the startActivity below is skipped.
                        requestAllPermission(intent);
                        return;
                    case R.drawable.wdjz_icon_jiaruqiyeyun: // 进入 企业云
                        intent.setClass(getContext(), EnterpriseAddActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
        return popupAdd;
    }

    private void requestAllPermission(Intent intent) {
        // The scan activity intent is passed to Utils.showPerMsgDialog together with the CAMERA
        // permission and localized prompt texts, instead of being started here.
        intent.setClass(getContext(), CompanyQRScanActivity.class);
        String[] permissions = new String[]{"android.permission.CAMERA"};
        Utils.showPerMsgDialog(getActivity(), intent, LanguageUtil.getLanguageContent("systempermissionprompt3"), LanguageUtil.getLanguageContent("systemmobilephoneaccess2"), permissions, -1);
    }

    /**
     * 切换区域
     */
    private void switchRegion(View view) {
        // With no region list yet, a tap only requests it again; the popup appears on a later tap,
        // after getNetworkServiceSuccess has filled networkList.
        if (networkList == null || networkList.isEmpty()) {
            servicePresenter.getNetworkServiceList();
            return;
        }

        // Kept in a field so onItemClick can dismiss it after a selection.
        popupSwitchArea = new PopupSwitchArea(getContext(), this, networkList);
        new XPopup.Builder(getContext())
                .atView(view)
                .asCustom(popupSwitchArea)
                .show();
    }

    @Override
    public void statisticsSuccess(GensetStatisticsVO vo) {
        // The null checks cover results that arrive after unbind has cleared the bound views.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (fragment2 != null) {
            fragment2.statisticsSuccess(vo);
        }
    }

    @Override
    public void statisticsCompanySuccess(List<Company> data) {

    }

    @Override
    public void statisticsFailed(String msg) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (fragment2 != null) {
            fragment2.statisticsFailed(msg);
        }
    }

    @Override
    public void statisticsCancel() {
        // A cancelled request only stops the spinner; fragment2 is not told.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NetworkServiceVO vo = (NetworkServiceVO) adapter.getItem(position);
        if (vo != null) {
            // Re-reads the login user from the database, stores the chosen service URL and name,
            // and saves it before relabelling and refreshing statistics.
            User user = UserDBHelper.getInstance().queryLoginUser();
            user.setNetworkServiceUrl(vo.getUrl());
            user.setNetworkServiceName(vo.getName());
            UserDBHelper.getInstance().updateData(user);
            switchRegionTV.setText(LanguageUtil.getLanguageContent("appdevicearea") + ":" + vo.getName());
            statistics();
        }

        // Runs whether or not an item was found, so the list redraws and the popup closes in both
        // cases.
        adapter.notifyDataSetChanged();
        if (popupSwitchArea != null) {
            popupSwitchArea.dismiss();
        }
    }

    private void statistics() {
        // Stops fragment2's flipping before each request; both steps are skipped when initViewData
        // has not run.
        if (fragment2 != null) {
            fragment2.stopFlipping();
        }
        if (statisticsPresenter != null) {
            statisticsPresenter.statistics();
        }
    }

    /**
     * 添加机组
     */
    private void getAddGensetChilds() {
        JurisdictionPresenter presenter = new JurisdictionPresenter(getContext(), new JurisdictionPresenter.IJurisdiction() {
            @Override
            public void inviteMemberSuccess(List<Company> data) {
                // A null or empty company list opens GensetInputCodeActivity; otherwise the list
                // is passed to GensetAddActivity under the Company class name key.
                if (data == null || data.isEmpty()) {
                    startActivity(new Intent(getContext(), GensetInputCodeActivity.class));
                } else {
                    startActivity(new Intent(getContext(), GensetAddActivity.class) //
                            .putExtra(Company.class.getName(), (Serializable) data));
                }
            }

            @Override
            public void inviteMemberFailed(String msg) {
            }
        });
        // Asynchronous; on failure the callback does nothing, so no screen opens.
        presenter.queryAddAuthority("unit_add");
    }

    @Override
    public void getNetworkServiceSuccess(List<NetworkServiceVO> data) {
        // Stores the list that switchRegion needs and relabels the region at once.
        networkList = data;
        showRegion();
    }

    @Override
    public void getNetworkServiceFailed(String msg) {

    }
}
