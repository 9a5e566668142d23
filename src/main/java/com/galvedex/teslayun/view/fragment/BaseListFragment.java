/*
 * Base for fragments that show one vertical list. initViewData sets up the layout manager, takes
 * the subclass's adapter from initAdapter, attaches it and routes item clicks to onClickItem.
 * Pull-to-refresh and paging are hooked up later by calling setOnRefreshListener and
 * setLoadMoreListener, which forward to onPullRefresh and onLoadMoreRequest; all of these hooks do
 * nothing here. Both setters depend on the views and adapter made in initViewData, so they must be
 * called after it.
 */
package com.galvedex.teslayun.view.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;

/**
 * 列表基类Fragment
 * One list with pull-to-refresh. Subclasses give the adapter in initAdapter, and turn on
 * pull-to-refresh (setOnRefreshListener) and paging (setLoadMoreListener) when they want them;
 * both start off.
 */
public abstract class BaseListFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Null until initViewData runs; setLoadMoreListener uses it, so it must be called after
     * initViewData.
     */
    public BaseQuickAdapter baseQuickAdapter;

    @Override
    public int viewResID() {
        return R.layout.fragment_base_list;
    }

    /**
     * 列表的adapter
     */
    public abstract BaseQuickAdapter initAdapter();

    /**
     * Subclasses call super first: the adapter exists and is attached when it returns.
     */
    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initAdapter must not return null, because the next lines use the adapter at once.
        baseQuickAdapter = initAdapter();
        recyclerView.setAdapter(baseQuickAdapter);
        // Item clicks go to onClickItem, which does nothing unless overridden.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItem(adapter, view, position);
            }
        });
        // 默认不可下拉刷新，setOnRefreshListener 后开启
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * 下拉刷新设置
     */
    public void setOnRefreshListener() {
        // Enabling is needed because initViewData turned the layout off.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });
        // The spinner colour is RGB 30, 144, 255.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(0x1E, 0x90, 0xFF));
    }

    /**
     * 加载更多设置
     */
    public void setLoadMoreListener() {
        // The adapter gets the RecyclerView along with the listener, so both must already exist.
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreRequest();
            }
        }, recyclerView);
    }

    /**
     * 下拉刷新回调
     */
    public void onPullRefresh() {
    }

    /**
     * 加载更多回调
     */
    public void onLoadMoreRequest() {
    }

    /**
     * 列表项点击; position is the item's index in the adapter's data (header not counted)
     */
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
    }
}
