/*
 * Searches gensets by name for the map screen and returns the one the user picks. initViewData
 * creates a presenter that fills the adapter through QueryListUI with pages of ROWS items. Each
 * search text from the base screen resets the list and reloads it from the first page; clearing
 * the text empties the list without a request. Picking a genset that has numeric coordinates
 * returns it under a dedicated result code.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.activity.app.BaseSearchActivity;
import com.galvedex.teslayun.view.adapter.GensetMapAdapter;

import java.util.ArrayList;

/**
 * 地图搜索机组：按名称搜索，选中后以结果码 1010 把机组带回地图
 */
public class GensetMapSearchActivity extends BaseSearchActivity {

    /**
     * Page size passed to the presenter for each request.
     */
    private static final Integer ROWS = 20;
    private GensetMapAdapter adapter;
    private GensetPresenter gensetPresenter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // initViewData hands this adapter to QueryListUI, so this method must have run before it.
        adapter = new GensetMapAdapter();
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setOnRefreshListener();
        setLoadMoreListener();
        QueryListUI<GensetVO> queryListUI = new QueryListUI<GensetVO>(adapter, swipeRefreshLayout, this);
        gensetPresenter = new GensetPresenter(this, queryListUI, null);
        // All statuses, no alarm filter and no statistics: only the name search narrows the list.
        gensetPresenter.setParameter(ROWS, null, null, "N");
    }

    @Override
    public void clear() {
        // The empty text at start arrives after the debounce, when the presenter exists; the
        // check only guards an early call.
        if (gensetPresenter != null) {
            gensetPresenter.setSearch("");
        }
        // Clearing only empties the list; no request is made until new text arrives.
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void searchData(String content) {
        // New text replaces the filter, then the list reloads from the start.
        gensetPresenter.setSearch(content);
        gensetPresenter.refreshList(false);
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

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding GensetVO items, as GensetMapAdapter is used with.
        GensetVO gensetVO = (GensetVO) adapter.getData().get(position);
        // A unit without coordinates can't be shown on the map, so the search stays open.
        if (!NumberUtil.isNumber(gensetVO.getLat()) || !NumberUtil.isNumber(gensetVO.getLng())) {
            Toaster.showLong(LanguageUtil.getLanguageContent("monitorviewdatazanwuweizxx"));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        // The caller must match RequestCodeConstant.MAP_SEARCH_GENSET as the result code and read
        // the genset from the extra named after GensetVO.
        setResult(RequestCodeConstant.MAP_SEARCH_GENSET, intent);
        finish();
    }
}
