/*
 * Searchable list of companies' cloud websites built on BaseSearchMemberActivity. getPresenter
 * creates a WebSiteListPresenter that fills the adapter. Each row shows the company logo and name,
 * with the current search term marked in red. searchData and clear store the term in the presenter
 * before calling the base class, so loading and highlighting use the same term. Tapping a row
 * opens WebsiteActivity for that company, posts the company as a sticky EventBus event and hands
 * it to the presenter's addUserWebSite.
 */
package com.galvedex.teslayun.view.activity.website;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.website.WebSiteListPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.app.WebsiteActivity;
import com.galvedex.teslayun.view.activity.base.BaseSearchMemberActivity;
import com.galvedex.teslayun.view.widget.MTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 云官网搜索界面.
 */
public class WebsiteSearchActivity extends BaseSearchMemberActivity<Company> {
    /**
     * Assigned in getPresenter; convertData, row clicks and the search methods all use it, so they
     * rely on getPresenter having run first.
     */
    WebSiteListPresenter presenter;

    @Override
    public String getTitleLanguageKey() {
        return "appcloudwebsite";
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.adapter_add_member;
    }

    @Override
    protected void convertData(BaseViewHolder helper, Company item) {
        ImageView headIV = helper.getView(R.id.headIV);
        GlideUtil.loadServerCircleImage(this, item.getLogUrl(), headIV, R.drawable.logo_dl);
        // findSearch marks each match of the search term in red inside the display name.
        helper.setText(R.id.nameTV, Utils.findSearch(Color.RED, item.displayCloudName(), presenter.getSearch()));
        // phoneTV gets the same name text but is hidden on the next line, so only nameTV shows.
        helper.setText(R.id.phoneTV, Utils.findSearch(Color.RED, item.displayCloudName(), presenter.getSearch()));
        helper.setGone(R.id.phoneTV, false);
        MTextView addTV = helper.getView(R.id.addTV);
        // The add button from the shared member row layout is hidden for website rows.
        addTV.setVisibility(View.GONE);
    }

    @Override
    public String setTitleName() {
        return "云官网";
    }


    @Override
    public void initToolView() {
        super.initToolView();
        hideTitleLayout();
    }

    @Override
    protected QueryListPresenter getPresenter() {
        QueryListUI<Company> queryListUI = new QueryListUI<>(adapter, swipeRefreshLayout, this);
        presenter = new WebSiteListPresenter(this, queryListUI);
        return presenter;
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        Company company = (Company) adapter.getItem(position);
        // The Company goes to WebsiteActivity as an extra keyed by its class name.
        startActivity(new Intent(context, WebsiteActivity.class).putExtra(Company.class.getName(), company));
        //以粘性事件发送选中的云
        EventBus.getDefault().postSticky(company);
        // Runs after the page is launched and the sticky event is posted.
        presenter.addUserWebSite(company);
    }

    //清空 ，搜索恢复原装
    @Override
    public void clear() {
        // The empty term stops highlighting before the base class clears the search.
        presenter.setSearch("");
        super.clear();
    }

    @Override
    public void searchData(String search) {
        // Stored before super.searchData so rows drawn for the new results highlight the new term.
        presenter.setSearch(search);
        super.searchData(search);
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }
}
