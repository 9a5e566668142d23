/*
 * Shows a paged, searchable list of CatVO items and opens a detail screen for a tapped item. The
 * statistics callback and unitStatus must be set through their setters before the base class calls
 * initAdapter and initViewData, because the adapter and the presenter are built from them once.
 * Every successful refresh also sends an app-wide "search_complete" broadcast. A tap asks
 * CatGetDetailPresenter for the full record by host id, and its success callback starts
 * CatDetailActivity.
 */
package com.galvedex.teslayun.view.fragment.cat;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.cat.CatGetDetailPresenter;
import com.galvedex.teslayun.presenter.cat.CatPresenter;
import com.galvedex.teslayun.view.activity.cat.CatDetailActivity;
import com.galvedex.teslayun.view.adapter.CatAdapter;
import com.galvedex.teslayun.view.fragment.BaseListFragment;

import java.util.List;

public class CatFragment extends BaseListFragment implements CatGetDetailPresenter.IGetCatDetail {


    private CatAdapter adapter;
    private CatPresenter catPresenter;
    private CatGetDetailPresenter detailPresenter;
    private CatPresenter.ICatStatisticsVO iCatStatisticsVO;
    private String unitStatus;
    /**
     * Page size handed to the presenter.
     */
    private static final Integer ROWS = 20;

    public void setiCatStatisticsVO(CatPresenter.ICatStatisticsVO iCatStatisticsVO) {
        this.iCatStatisticsVO = iCatStatisticsVO;
    }

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new CatAdapter(unitStatus);
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        detailPresenter = new CatGetDetailPresenter(getActivity(), this);
        setOnRefreshListener();
        setLoadMoreListener();
        initPresenter();
        // Loads the first page at once; this first load passes true to refreshList, while
        // pull-to-refresh, notifyCatList and searchData pass false.
        initGetOrderListListener();
    }

    private void initPresenter() {
        if (catPresenter == null) {
            QueryListUI<CatVO> queryListUI = new QueryListUI<CatVO>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<CatVO> catVOList) {
                    super.refreshListSuccess(catVOList);
                    // Sent after every successful refresh, including the first load and
                    // pull-to-refresh, not only after a search.
                    Intent intent = new Intent("search_complete");
                    MyApplication.getAppContext().sendBroadcast(intent);
                }
            };
            catPresenter = new CatPresenter(getContext(), queryListUI, iCatStatisticsVO);
            // Parameters are set once, when the presenter is created, so a later setUnitStatus
            // call does not change what is queried.
            catPresenter.setParameter(ROWS, unitStatus, "Y");
        }
    }

    public void initGetOrderListListener() {
        catPresenter.refreshList(true);
    }

    @Override
    public void onClickItem(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The base class gets this fragment's own adapter rather than the one passed in, and the
        // tapped row is read from the same adapter.
        super.onClickItem(adapter, view, i);
        CatVO catVO = adapter.getItem(i);
        detailPresenter.getCatDetailByHostId(catVO.getHostId(), true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        catPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        catPresenter.loadMoreList();
    }

    /**
     * Does nothing until initViewData has created the presenter, unlike searchData, which would
     * throw then.
     */
    public void notifyCatList() {
        if (catPresenter != null) {
            catPresenter.refreshList(false);
        }
    }

    public void searchData(String key) {
        catPresenter.setSearch(key);
        catPresenter.refreshList(false);
    }

    @Override
    public void getCatDetailSuccess(CatVO catVO) {
        Intent intent = new Intent(getActivity(), CatDetailActivity.class);
        intent.putExtra(CatVO.class.getName(), catVO);
        // Launched from the activity, so the result with request code CAT_ALL_ITEM arrives in the
        // activity's onActivityResult, not in this fragment.
        getActivity().startActivityForResult(intent, RequestCodeConstant.CAT_ALL_ITEM);
    }

    @Override
    public void getCatDetaiFailed(String msg) {

    }
}
