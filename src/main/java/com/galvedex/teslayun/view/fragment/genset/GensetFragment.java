/*
 * Shows a paged, sortable list of gensets that a GensetPresenter loads into a GensetAdapter
 * through a QueryListUI, which also drives the swipe-refresh spinner. The public setters store
 * filters (online status, alarm count, follow status, department). createPresenter copies them
 * into the presenter only when it first builds it, so they must be set before initViewData runs.
 * Unless the SEARCH argument is true, initViewData loads the first page and shows the sort bar.
 * Sort taps, pull-to-refresh, searchData and notifyGensetList each change presenter state and then
 * call refreshList(false); scrolling to the end calls loadMoreList instead. Tapping a row opens
 * GensetDetailHomeActivity with that row's GensetVO.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetPresenter;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.adapter.GensetAdapter;
import com.galvedex.teslayun.view.fragment.BaseListFragment;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.List;

/**
 * 机组列表 fragment.
 */

public class GensetFragment extends BaseListFragment {



    /**
     * Argument key; when its boolean is true the fragment skips the automatic first load and
     * leaves the sort bar as the layout sets it.
     */
    public static final String SEARCH = "search";
    /**
     * Row count handed to the presenter as the first argument of setParameter.
     */
    private static final Integer ROWS = 20;
    @BindView(R.id.sortLL)
    LinearLayout sortLL;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.timeMT)
    MTextView timeMT;
    @BindView(R.id.timeIV)
    ImageView timeIV;
    @BindView(R.id.unitMT)
    MTextView unitMT;
    @BindView(R.id.unitIV)
    ImageView unitIV;
    private String unitStatus; //机组在线状态

    private Integer alarmCount; //机组告警状态

    private GensetAdapter adapter;
    private GensetPresenter.IGensetStatisticsVO iGensetStatisticsVO;
    private GensetPresenter gensetPresenter;
    private QueryListUI<GensetVO> queryListUI;
    private String followStatus;
    private Long deptId;
    /**
     * Stays true until a refresh succeeds; initGetOrderListListener only loads while it is true.
     */
    private boolean refreshGensetListFlag = true;

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    public void setAlarmCount(Integer alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setiGensetStatisticsVO(GensetPresenter.IGensetStatisticsVO iGensetStatisticsVO) {
        this.iGensetStatisticsVO = iGensetStatisticsVO;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    /**
     * Unlike setDeptId(Long), which only stores a value for createPresenter, this overload pushes
     * the company's id into the already-built presenter and reloads at once with the spinner
     * showing.
     */
    public void setDeptId(Company deptId) {
        gensetPresenter.setDeptId(deptId.getId());
        gensetPresenter.refreshList(false);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is kept in a field because createPresenter needs it to build the
        // QueryListUI.
        return adapter = new GensetAdapter();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        setLoadMoreListener();
        createPresenter();
        // A missing arguments bundle counts the same as SEARCH being false.
        boolean flag = getArguments() != null && getArguments().getBoolean(SEARCH, false);
        if (!flag) {
            initGetOrderListListener();
            lineView.setVisibility(View.VISIBLE);
            sortLL.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Each header acts as a toggle. Tapping the inactive header switches the sort field and resets
     * the order to "asc". Tapping the active header flips between "asc" and "desc". For example,
     * with sort "id" and order "asc", tapping time gives "desc" with icon_tjsj_3, and tapping unit
     * then gives "unit_name" "asc". The other header is greyed out each time.
     */
    @OnClick({R.id.timeLL, R.id.unitLL})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.timeLL:
                unitMT.setTextColor(getResources().getColor(R.color.gray_88));
                unitIV.setImageResource(R.drawable.icon_jzmc_1);
                if ("unit_name".equals(gensetPresenter.getSort())) {
                    gensetPresenter.setSort("id");
                    gensetPresenter.setOrder("asc");
                    timeMT.setTextColor(getResources().getColor(R.color.blue));
                    timeIV.setImageResource(R.drawable.icon_tjsj_2);
                } else {
                    if ("asc".equals(gensetPresenter.getOrder())) {
                        gensetPresenter.setOrder("desc");
                        timeIV.setImageResource(R.drawable.icon_tjsj_3);
                    } else {
                        gensetPresenter.setOrder("asc");
                        timeIV.setImageResource(R.drawable.icon_tjsj_2);
                    }
                }
                break;
            case R.id.unitLL:
                timeMT.setTextColor(getResources().getColor(R.color.gray_88));
                timeIV.setImageResource(R.drawable.icon_tjsj_1);
                if ("id".equals(gensetPresenter.getSort())) {
                    gensetPresenter.setSort("unit_name");
                    gensetPresenter.setOrder("asc");
                    unitMT.setTextColor(getResources().getColor(R.color.blue));
                    unitIV.setImageResource(R.drawable.icon_jzmc_2);
                } else {
                    if ("asc".equals(gensetPresenter.getOrder())) {
                        gensetPresenter.setOrder("desc");
                        unitIV.setImageResource(R.drawable.icon_jzmc_3);
                    } else {
                        gensetPresenter.setOrder("asc");
                        unitIV.setImageResource(R.drawable.icon_jzmc_2);
                    }
                }

                break;
        }
        // Each sort change reloads from the first page so that rows already shown are not mixed
        // with rows in the new order.
        swipeRefreshLayout.setRefreshing(true);
        onPullRefresh();
    }

    private void createPresenter() {
        // The QueryListUI is built only once, and only when both the adapter and the bound swipe
        // layout exist.
        if (queryListUI == null && adapter != null && swipeRefreshLayout != null) {

            queryListUI = new QueryListUI<GensetVO>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<GensetVO> results) {
                    super.refreshListSuccess(results);
                    // Clearing the flag stops initGetOrderListListener from reloading on a later
                    // call. The "search_complete" broadcast tells receivers elsewhere in the app
                    // that a refresh finished.
                    refreshGensetListFlag = false;
                    MyApplication.getAppContext().sendBroadcast(new Intent("search_complete"));
                }
            };
        }
        // The presenter is built once, so the filter fields are read here only. The initial sort
        // "id" with "asc" is the state that onClick compares against.
        if (gensetPresenter == null) {
            gensetPresenter = new GensetPresenter(getActivity(), queryListUI, iGensetStatisticsVO);
            gensetPresenter.setParameter(ROWS, unitStatus, alarmCount, "Y");
            gensetPresenter.setOrder("asc");
            gensetPresenter.setSort("id");
            gensetPresenter.setFollowStatus(followStatus);
            gensetPresenter.setDeptId(deptId);

        }
    }

    /**
     * Loads the first page only until one refresh has succeeded.
     */
    public void initGetOrderListListener() {
        if (refreshGensetListFlag) {
            gensetPresenter.refreshList(false);
            swipeRefreshLayout.setRefreshing(true);
        }
    }


    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        Intent intent = new Intent(getActivity(), GensetDetailHomeActivity.class);
        // The tapped row's GensetVO is passed under its class name as the extra key. The adapter
        // parameter hides the field of the same name.
        intent.putExtra(GensetVO.class.getName(), (GensetVO) adapter.getData().get(position));
        startActivity(intent);
    }


    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        gensetPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        gensetPresenter.loadMoreList();
    }

    /**
     * Does nothing if called before the presenter exists.
     */
    public void notifyGensetList() {
        if (gensetPresenter != null)
            gensetPresenter.refreshList(false);
    }

    /**
     * The text goes to both the presenter, for the query, and the adapter, through setSearch. The
     * call is ignored before initViewData has built the presenter.
     */
    public void searchData(String search) {
        if (gensetPresenter != null) {
            swipeRefreshLayout.setRefreshing(true);
            gensetPresenter.setSearch(search);
            adapter.setSearch(search);
            gensetPresenter.refreshList(false);
        }
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_genset;
    }
}
