/*
 * Shows the management page for the current company: a header with its logo, name, domain and role
 * label, and a four-column grid of function tiles that each open a matching screen when tapped.
 * The current company is read from CompanyDBHelper on resume and on pull refresh. With no current
 * company, an empty-state panel replaces the main layout and the company list is requested.
 * ManagerPresenter makes the server calls and answers through the IManager and ICompanyCallBack
 * methods here, which fill the grid, save the menu urls on the login user and stop the refresh
 * spinner. Company and MessageNoticeVO events arriving on EventBus switch the company or start a
 * refresh.
 */
package com.galvedex.teslayun.view.fragment.main;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;
import com.galvedex.teslayun.presenter.manager.ManagerPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.audit.AuditManageActivity;
import com.galvedex.teslayun.view.activity.cat.CatActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseAddActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSelectActivity;
import com.galvedex.teslayun.view.activity.face.BlushFaceManageListActivity;
import com.galvedex.teslayun.view.activity.manager.flowmanager.FlowMangerActivity;
import com.galvedex.teslayun.view.activity.member.MemberActivity;
import com.galvedex.teslayun.view.fragment.BaseListFragment;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 云管理的页面
 **/
public class CloudManagerFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener, ManagerPresenter.IManager, ManagerPresenter.ICompanyCallBack {

    /**
     * Empty-state panel; each place that shows it also hides rootLL, and each place that hides it
     * shows rootLL.
     */
    @BindView(R.id.noEnterPriseLL)
    NestedScrollView noEnterPriseLL;
    @BindView(R.id.roundedIV)
    ImageView         roundedIV;
    @BindView(R.id.companyNameTV)
    TextView          companyNameTV;
    @BindView(R.id.domainNameTV)
    TextView          domainNameTV;
    /**
     * Receives the role label twice: first from showRoleType, then from getUserType's member name
     * once the server answers.
     */
    @BindView(R.id.roleType)
    MTextView roleTypeTV;
    /**
     * Opens EnterpriseSelectActivity; setCompanyInfo hides it for a COMPANY_MANAGER login or when
     * no user is logged in.
     */
    @BindView(R.id.switchBtn)
    MTextView          switchBtn;
    @BindView(R.id.rootLL)
    LinearLayout      rootLL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Login user, read once in initViewData; getUserType uses its id for every later member
     * lookup.
     */
    private User    user;
    /**
     * Current company as last read or switched to; onItemClick reads its id, so tile taps rely on
     * it being set.
     */
    private Company company;
    /**
     * Created at the end of initViewData; setCompanyInfo, the refresh paths and the event handlers
     * all call it, so they must not run before that.
     */
    private ManagerPresenter presenter;

    /**
     * Built in initAdapter and reused for every menu reply; initViewData attaches the click
     * listener to it, so it must already exist there.
     */
    BaseQuickAdapter<RightsDataVO, BaseViewHolder> adapter;




    /**
     * Maps each known tile url to its icon drawable; initListData fills it and getMenuList reads
     * it.
     */
    private HashMap<String, Integer> manageMap = new HashMap<>();




    public static Fragment getInstanceFragment() {
        return new CloudManagerFragment();
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_manager;
    }

    /**
     * Undoes the EventBus registration made in initViewData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-reads the current company each time the page returns, so a change stored while another
     * screen was in front shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCompanyInfo();
    }

    /**
     * Chooses between the company header and the empty state. With a company,
     * setCompanyInfo(Company) also queries the menu; without one, only the company list is
     * fetched. The switch button is then hidden for a COMPANY_MANAGER login or a missing login
     * user; nothing here makes it visible again.
     */
    private void setCompanyInfo() {
        company = CompanyDBHelper.getInstance().queryCurrentCompany();
        if (company != null) {
            noEnterPriseLL.setVisibility(View.GONE);
            rootLL.setVisibility(View.VISIBLE);
            setCompanyInfo(company);
        } else {
            noEnterPriseLL.setVisibility(View.VISIBLE);
            rootLL.setVisibility(View.GONE);
            presenter.getCompanyList();
        }

        User info = UserDBHelper.getInstance().queryLoginUser();
        if (info != null) {
            if ("COMPANY_MANAGER".equals(info.getRoleType())) {
                switchBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            switchBtn.setVisibility(View.INVISIBLE);
        }
    }




    @Override
    public void initViewData() {
        super.initViewData();
        user = UserDBHelper.getInstance().queryLoginUser();
        setOnRefreshListener();
        // The grid starts at four columns; getMenuSuccess swaps it for a linear layout only when a
        // reply has no tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter.setOnItemClickListener(this);
        // Subscribes switchCompany and messageNotice; onDestroy undoes this.
        EventBus.getDefault().register(this);
        initListData();
        // Created after the subscriptions; the event handlers and the onResume path use it, so it
        // has to exist before they run.
        presenter = new ManagerPresenter(getContext(), this, this);
    }


    /**
     * Stores the company id as a long under COMPANY_ID and fills the header. It sets a role label
     * from the company's role type, then starts two server calls: the menu query, and the member
     * lookup whose answer overwrites that label.
     */
    private void setCompanyInfo(Company info) {
        SPUtils.getInstance().put("COMPANY_ID", info.getId().longValue());
        companyNameTV.setText(info.displayCloudName());
        domainNameTV.setText(info.getDomainName());
        showRoleType(info.getRoleType());
        GlideUtil.loadServerCircleImage(getContext(), info.getLogUrl(), roundedIV, R.drawable.logo_dl);
        presenter.queryMenuByCompany(info.getId());
        getUserType();
    }

    /**
     * Asks for the login user's member record. On success, the label becomes the console text with
     * the member's view name in brackets, replacing what showRoleType set. On failure the earlier
     * label stays.
     */
    private void getUserType() {
        presenter.getUserById(user.getId(), new ManagerPresenter.IMemberInfo() {
            @Override
            public void onMemberInfoSuccess(MemberVO member) {
                if (member != null) {
                    roleTypeTV.setText(Html.fromHtml(LanguageUtil.getLanguageContent("appmanageconsolev5") + "<font color='#b4bcc2'>（" + member.getViewName() + "）</font>"));
                }
            }

            @Override
            public void onMemberInfoFailed(String error) {

            }
        });
    }

    /**
     * Maps the company role type to a translated label; SYSTEM_MANAGER and ORDINARY_MANAGER share
     * one. A null or unlisted role leaves the current text untouched.
     */
    private void showRoleType(String roleType) {
        if (roleType == null) {
            return;
        }
        switch (roleType) {
            case "SYSTEM_MANAGER":
            case "ORDINARY_MANAGER":
                roleTypeTV.setText(Html.fromHtml(LanguageUtil.getLanguageContent("appmanageconsolev5") + "<font color='#b4bcc2'>（" + LanguageUtil.getLanguageContent("appmanager") + "）</font>"));
                break;
            case "COMPANY_MANAGER":
                roleTypeTV.setText(Html.fromHtml(LanguageUtil.getLanguageContent("appmanageconsolev5") + "<font color='#b4bcc2'>（" + LanguageUtil.getLanguageContent("rolecompanymanager") + "）</font>"));
                break;
            case "TOURIST_MANAGER":
                roleTypeTV.setText(Html.fromHtml(LanguageUtil.getLanguageContent("appmanageconsolev5") + "<font color='#b4bcc2'>（" + LanguageUtil.getLanguageContent("roletouristmanager") + "）</font>"));
                break;
        }
    }





    /**
     * Runs on the main thread for any Company posted on EventBus, including the one
     * joinOrSwitchSuccess posts. A null company, or one with isSwitchWebsite true, is ignored; any
     * other becomes current, and its header and menu are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCompany(Company company) {
        if (company != null && !company.isSwitchWebsite()) {
            this.company = company;
            presenter.queryMenuByCompany(company.getId());
            setCompanyInfo(company);
        }
    }


    /**
     * Any notice starts a full pull refresh; the notice's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageNotice(MessageNoticeVO noticeVO) {
        onPullRefresh();
    }





    @Override
    public BaseQuickAdapter initAdapter() {

        // Each tile hides its alarm count. It shows the drawable that getMenuList set and the text
        // looked up by the item's langValue key.
        adapter = new BaseQuickAdapter<RightsDataVO, BaseViewHolder>(R.layout.item_genset_home) {
            @Override
            protected void convert(BaseViewHolder holder, RightsDataVO dataVO) {
                holder.setVisible(R.id.alarmNum, false);
                holder.setImageResource(R.id.imageView, dataVO.getDrawableId());
                holder.setText(R.id.valueTV, LanguageUtil.getLanguageContent(dataVO.getLangValue()));
            }
        };


        return adapter;
    }

    /**
     * Re-reads the current company rather than trusting the cached field, because another screen
     * may have changed it. Without one its tiles go, as in setCompanyInfo.
     */
    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        Company company = CompanyDBHelper.getInstance().queryCurrentCompany();
        this.company = company;
        if (company != null) {
            presenter.queryMenuByCompany(company.getId());
        } else {
            noEnterPriseLL.setVisibility(View.VISIBLE);
            rootLL.setVisibility(View.GONE);
            presenter.getCompanyList();
        }

    }

    /**
     * These keys must stay in step with the filter string in getMenuList and with the cases in
     * onItemClick.
     */
    private void initListData() {

        manageMap.put("unit_shgl", R.drawable.unit_shgl);
        manageMap.put("unit_ymgl", R.drawable.unit_ymgl);
        manageMap.put("unit_cygl", R.drawable.unit_cygl);
        manageMap.put("unit_slgl", R.drawable.unit_slgl);
        manageMap.put("unit_llgl", R.drawable.ygl_icon_llgl);
    }




    /**
     * Saves the current company id again before opening the screen for the tapped tile's url. Only
     * the five urls kept by getMenuList become tiles, so each tap matches one case.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SPUtils.getInstance().put("COMPANY_ID", company.getId().longValue());
        RightsDataVO vo = this.adapter.getItem(position);
        switch (vo.getUrl()) {
            case "unit_shgl":
                startActivity(new Intent(getContext(), AuditManageActivity.class));
                break;
            case "unit_ymgl":
                startActivity(new Intent(getContext(), CatActivity.class));
                break;
            case "unit_cygl":
                startActivity(new Intent(getContext(), MemberActivity.class));
                break;
            case "unit_slgl":
                startActivity(new Intent(getContext(), BlushFaceManageListActivity.class));
                break;
            case "unit_llgl":
                startActivity(new Intent(getContext(), FlowMangerActivity.class));
                break;
        }

    }




    /**
     * A null reply leaves the old menu unchanged. Otherwise it saves every non-empty url as the
     * login user's function list, even those not shown as tiles. A null login user would throw.
     */
    @Override
    public void getMenuSuccess(List<RightsDataVO> data) {
        if (data != null) {
            User info = UserDBHelper.getInstance().queryLoginUser();
        List<String> funcUrl = new ArrayList<>();
        for(RightsDataVO vo : data) {
            if(!StringUtils.isEmpty(vo.getUrl())) {
                funcUrl.add(vo.getUrl());
            }
        }
        info.setFuncUrl(funcUrl);
            UserDBHelper.getInstance().updateData(info);
            // Keeps only tiles with a known url. If none remain, the grid becomes a one-column
            // list showing the no-permission empty view; otherwise it stays a four-column grid.
            List<RightsDataVO> list = getMenuList(data);
            if (list.isEmpty()) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.setNewData(list);
                adapter.setEmptyView(Utils.getEmptyView(getContext(), R.drawable.icon_ygl_wkt, LanguageUtil.getLanguageContent("appnoauthmanage")));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                adapter.setNewData(list);
            }
        }

        // Also runs for a null reply, so the spinner stops either way.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getMenuFailed(String msg) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Keeps items whose url is one of the five known keys and sets each kept item's icon from
     * manageMap, changing the items passed in.
     */
    public List<RightsDataVO> getMenuList(List<RightsDataVO> data) {
        List<RightsDataVO> result = new ArrayList<>();
        for (RightsDataVO child : data) {
            // Wrapping both sides in commas makes this a whole-token match. The url unit_sl
            // becomes ",unit_sl,", which is not in the string, though a plain contains would have
            // matched it. A null url gives ",null," and is dropped.
            if (",unit_shgl,unit_ymgl,unit_cygl,unit_slgl,unit_llgl,".contains("," + child.getUrl() + ",")) {
                child.setDrawableId(manageMap.get(child.getUrl()));
                result.add(child);
            }
        }
        return result;
    }

    /**
     * switchBtn and gensetAddSL open the selection and add screens; openSL only starts
     * presenter.queryCompanyShow.
     */
    @OnClick({R.id.switchBtn, R.id.gensetAddSL, R.id.openSL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchBtn:
                startActivity(new Intent(getContext(), EnterpriseSelectActivity.class));
                break;
            case R.id.gensetAddSL:
                startActivity(new Intent(getContext(), EnterpriseAddActivity.class));
                break;
            case R.id.openSL:
                presenter.queryCompanyShow();
                break;
        }
    }



    /**
     * A non-empty list shows the main layout even without a current company, and an empty or null
     * list shows the empty state. The spinner stops in both cases.
     */
    @Override
    public void getCompanySuccess(List<Company> companyList) {
        if (companyList != null && !companyList.isEmpty()) {
            rootLL.setVisibility(View.VISIBLE);
            noEnterPriseLL.setVisibility(View.GONE);
        } else {
            rootLL.setVisibility(View.GONE);
            noEnterPriseLL.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void getCompanyFailed(String msg) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Posts the joined or switched company, which also reaches this fragment's own switchCompany.
     * It then reloads the header from the database and queries the menu for the given id.
     */
    @Override
    public void joinOrSwitchSuccess(Company info) {
        swipeRefreshLayout.setRefreshing(false);
        EventBus.getDefault().post(info);
        setCompanyInfo();
        presenter.queryMenuByCompany(info.getId());

    }

    @Override
    public void joinOrSwitchFailed(String msg) {
        swipeRefreshLayout.setRefreshing(false);
    }
}
