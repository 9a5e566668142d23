/*
 * Base screen for a single RecyclerView list: the layout holds a SwipeRefreshLayout and a
 * RecyclerView, and initViewData wires a vertical LinearLayoutManager, the subclass adapter and
 * item clicks. The opt-in setters connect the refresh and load-more gestures to the empty hook
 * methods that subclasses override. The views must be bound through BaseListActivity_ViewBinding
 * before initViewData uses them.
 */
package com.galvedex.teslayun.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;

/**
 * 带toolbar的列表基类Activity
 * A toolbar screen holding one list with pull-to-refresh. Subclasses give the adapter in
 * initAdapter, and turn on pull-to-refresh (setOnRefreshListener) and paging
 * (setLoadMoreListener) when they want them; both start off.
 */
public abstract class BaseListActivity extends BaseToolbarActivity {

    @Nullable
    @BindView(R.id.rootLL)
    public LinearLayout rootLL;
    @Nullable
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.noDataTV)
    public TextView noDataTV;

    /**
     * Raw type; null until initViewData runs, so setLoadMoreListener and anything else that reads
     * it must come after.
     */
    public BaseQuickAdapter baseQuickAdapter;

    @Override
    public int contentViewResID() {
        // A subclass that swaps this layout must still contain swipeRefreshLayout and
        // recyclerView, which the binding requires; rootLL, line and noDataTV may be missing.
        return R.layout.activity_recycler_view;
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set on the RecyclerView before the click listener is attached;
        // initAdapter runs again each time initViewData does.
        baseQuickAdapter = initAdapter();
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwarding to onClickItem lets subclasses override a method; a subclass that
                // calls setOnItemClickListener itself replaces this and bypasses onClickItem.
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
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });
        // Only the spinner color is set here; the indicator keeps spinning until a subclass calls
        // setRefreshing(false).
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(0x1E, 0x90, 0xFF));
    }

    /**
     * 加载更多设置
     */
    public void setLoadMoreListener() {
        // The RecyclerView is passed so the adapter can raise onLoadMoreRequested when the list
        // reaches its end; calling this before initViewData fails because baseQuickAdapter is
        // still null.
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
