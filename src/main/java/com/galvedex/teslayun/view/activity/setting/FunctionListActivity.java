/*
 * Lists features in a pull-to-refresh list and opens a detail screen for the tapped item.
 * FunctionPresenter loads the data and pushes it through a QueryListUI that drives the adapter and
 * the refresh spinner. Unlike the message-notice list, no load-more listener is registered.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.model.server.vo.FunctionVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.setting.FunctionPresenter;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.FunctionAdapter;

public class FunctionListActivity extends BaseListActivity {
    private FunctionAdapter adapter;
    private FunctionPresenter presenter;

    @Override
    public String setTitleName() {
        return "功能介绍";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is stored in a field because initGetOrderListListener later hands this same
        // instance to QueryListUI.
        adapter = new FunctionAdapter();
        return adapter;
    }

    @Override
    public String getTitleLanguageKey() {
        return "functionintroduce";
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // line is a base-class divider view that this screen turns on.
        line.setVisibility(View.VISIBLE);
        setOnRefreshListener();
        initGetOrderListListener();
    }

    /**
     * 初始化获取列表监听
     */
    private void initGetOrderListListener() {
        // Must run after initAdapter has set adapter; a null adapter here would leave the
        // presenter with nothing to fill.
        QueryListUI<FunctionVO> ui = new QueryListUI<>(adapter, swipeRefreshLayout, Integer.MAX_VALUE, this);
        presenter = new FunctionPresenter(this, ui);
        // The first load passes true, while pull-to-refresh below passes false.
        presenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Reuses the presenter built in initViewData, so a pull before that setup would hit a null
        // presenter.
        presenter.refreshList(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        Intent intent = new Intent(this, FunctionDetailActivity.class);
        // Sends the whole item under the FunctionVO class name, which is the key
        // FunctionDetailActivity reads.
        intent.putExtra(FunctionVO.class.getName(), (FunctionVO) adapter.getItem(position));
        startActivity(intent);
    }
}
