/*
 * Implements the list callbacks by driving the adapter's load-more state and the pull spinner, and
 * every callback stops the spinner first. The lazily built emptyView is the one piece of state
 * shared between setData, which creates it on the first empty page, and setEmptyText, which can
 * relabel it afterwards. Text set before the view exists is picked up when the view is built.
 */
package com.galvedex.teslayun.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询列表的UI处理
 * Shows what a QueryListPresenter delivers in a BaseQuickAdapter list with pull-to-refresh: a
 * refresh stops the spinner and replaces the adapter's data, a page shorter than pageRows ends
 * paging, an empty list shows the empty view; load-more pages are appended.
 *
 * @param <T>
 */
public class QueryListUI<T> implements QueryListListener<T> {

    protected BaseQuickAdapter adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected Context context;
    /**
     * 每页行数；Integer.MAX_VALUE 表示只有一页
     */
    protected int pageRows = AppConstant.ROWS;

    private String emptyText;
    private View emptyView;

    public QueryListUI(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, Context context) {
        this.adapter = adapter;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.context = context;
    }

    public QueryListUI(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, int pageRows, Context context) {
        this(adapter, swipeRefreshLayout, context);
        this.pageRows = pageRows;
    }

    /**
     * 空列表时显示的文字
     */
    public void setEmptyText(String emptyText) {
        // The text is stored first so that an empty view built later uses it. If the view already
        // exists, its first TextView is updated in place.
        this.emptyText = emptyText;
        if (emptyView != null) {
            TextView textView = findTextView(emptyView);
            if (textView != null) {
                textView.setText(getEmptyText());
            }
        }
    }

    /**
     * A null or blank emptyText falls back to the "nodata" language entry, with the Chinese text
     * as its default.
     */
    private String getEmptyText() {
        return StringUtils.isNotBlank(emptyText) ? emptyText : LanguageUtil.getLanguageContent("nodata", "还没有数据哦");
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView, otherwise the first
     * TextView among its descendants in child order. It returns null when there is none, and
     * setEmptyText then changes nothing visible.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The first page replaces the list (a null page counts as empty).
     */
    @Override
    public void refreshListSuccess(List<T> list) {
        stopRefreshing();
        List<T> data = list != null ? list : new ArrayList<T>();
        adapter.setNewData(data);
        // The load-more decision is made from this page's size alone, after the adapter already
        // holds the new list.
        setData(data);
    }

    /**
     * 根据本页数量设置加载更多，空列表显示空视图
     * A page shorter than pageRows is the last one, so load-more is turned off; a full page keeps
     * it on. The adapter's data is not changed here.
     */
    public void setData(List<T> list) {
        // With pageRows 20: 20 rows keeps load-more on, while 19 or 0 turns it off, and 0 also
        // brings up the empty view.
        int size = list == null ? 0 : list.size();
        if (size < pageRows) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.removeAllFooterView();
            adapter.setEnableLoadMore(true);
        }
        // The screen's own empty view, if it set one, is kept.
        if (size == 0 && emptyView == null && adapter.getEmptyView() == null && context != null) {
            // Built at most once, since emptyView stays set afterwards, and never when context is
            // null. Later empty pages keep whatever empty view the adapter already has.
            emptyView = Utils.getEmptyView(context, 0, getEmptyText());
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void loadMoreListSuccess(List<T> list) {
        stopRefreshing();
        adapter.addData(list);
        // A short page ends paging with loadMoreEnd. A full page calls loadMoreComplete, so the
        // next scroll to the bottom asks for another page.
        if (list.size() < pageRows) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The failure message was already shown by the presenter.
     */
    @Override
    public void getListFailed(String msg) {
        stopRefreshing();
        // loadMoreFail puts the load-more footer into its failed state, from which the adapter
        // lets the user retry.
        adapter.loadMoreFail();
    }

    @Override
    public void listNoMoreData() {
        stopRefreshing();
        // Ends paging without touching the adapter's data.
        adapter.loadMoreEnd();
    }

    @Override
    public void requestListCancel() {
        stopRefreshing();
        // A cancelled request is handled like a failed load, so the load-more footer doesn't stay
        // spinning.
        adapter.loadMoreFail();
    }

    private void stopRefreshing() {
        // The isRefreshing check means load-more callbacks, where no pull is active, leave the
        // layout alone. A null layout is allowed.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
