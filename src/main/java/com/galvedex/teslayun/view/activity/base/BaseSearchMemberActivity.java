/*
 * Builds a generic search list on top of BaseSearchActivity. getAdapter makes a quick adapter that
 * hands each row to convertData. initViewData picks the company and the subclass's presenter and
 * turns on pull refresh and paging. The search callbacks all come down to reloading page one
 * through the presenter. searchData never reads its argument, so the presenter must already hold
 * the text.
 */
package com.galvedex.teslayun.view.activity.base;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.view.activity.app.BaseSearchActivity;

/**
 * 搜索列表基类
 * A search screen whose rows (itemLayoutId, filled by convertData) come from a QueryListPresenter:
 * the list loads when the search box shows its first, empty text and again whenever it is emptied
 * (clear), and for each search; it pulls to refresh and pages. companyId is the "COMPANY_ID"
 * extra, or the current company saved under that key.
 *
 * @param <T> row item
 */
public abstract class BaseSearchMemberActivity<T> extends BaseSearchActivity {

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected QueryListPresenter presenter;

    protected Long companyId;

    /**
     * 列表项布局
     */
    protected abstract int itemLayoutId();

    /**
     * 列表项显示
     */
    protected abstract void convertData(BaseViewHolder helper, T item);

    /**
     * 列表数据的presenter (adapter, swipeRefreshLayout and companyId exist when it is called)
     */
    protected abstract QueryListPresenter getPresenter();

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is stored in the field as well as returned, so subclasses and the presenter
        // built later can reach it.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(itemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                convertData(helper, item);
            }
        };
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // hasExtra tells a missing extra from one holding 0; with no extra, the saved company is
        // used. Example: an extra of 42 wins over a saved company of 7.
        companyId = getIntent().hasExtra(AppConstant.COMPANY_ID)
                ? getIntent().getLongExtra(AppConstant.COMPANY_ID, 0)
                : SPUtils.getInstance().getLong(AppConstant.COMPANY_ID);
        // Called after companyId is set, so the presenter can be built with it.
        presenter = getPresenter();
        setOnRefreshListener();
        setLoadMoreListener();
        // No refreshData() here: the search box's first (empty) text already loads the list
        // through clear(), as in GensetMapSearchActivity; two page-one loads showed it twice.
    }

    /**
     * 首次加载列表
     */
    protected void refreshData() {
        // Every reload checks for a null presenter, because getPresenter may return none and the
        // lists then stay empty.
        if (presenter != null) {
            presenter.refreshList(true);
        }
    }

    /**
     * 隐藏标题栏的标题部分（返回和标题），只留搜索框
     */
    protected void hideTitleLayout() {
        leftIV.setVisibility(View.GONE);
        leftTV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
    }

    /**
     * 搜索框清空：重新加载列表
     */
    @Override
    public void clear() {
        if (presenter != null) {
            presenter.refreshList(false);
        }
    }

    /**
     * 搜索：subclasses hand the text to their presenter first, then call this to reload
     */
    @Override
    public void searchData(String content) {
        if (presenter != null) {
            presenter.refreshList(false);
        }
    }

    @Override
    public void onPullRefresh() {
        // The base class's refresh handling runs first, then page one is reloaded.
        super.onPullRefresh();
        if (presenter != null) {
            presenter.refreshList(false);
        }
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // Paging goes through the presenter like every reload; without one the load-more request
        // is only passed to the base class.
        if (presenter != null) {
            presenter.loadMoreList();
        }
    }
}
