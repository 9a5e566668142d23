/*
 * Lists companies that match a search term, for a user who wants to join an enterprise.
 * getPresenter builds the list presenter over the inherited adapter and refresh layout and keeps
 * it in a field. searchData stores the term in that presenter before the base search runs, clear
 * resets it, and convertData reads it back to highlight matches in red. Each row's add button
 * opens EnterpriseJoinActivity with that row's company.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseSearchPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.base.BaseSearchMemberActivity;
import com.galvedex.teslayun.view.widget.MTextView;

public class EnterpriseAddSearchActivity extends BaseSearchMemberActivity<Company> {

    /**
     * Null until getPresenter runs; convertData, clear and searchData all depend on it.
     */
    EnterpriseSearchPresenter presenter;

    @Override
    protected int itemLayoutId() {
        return R.layout.adapter_add_member;
    }

    @Override
    protected QueryListPresenter getPresenter() {
        QueryListUI<Company> queryListUI = new QueryListUI<>(adapter, swipeRefreshLayout, this);
        queryListUI.setEmptyText(LanguageUtil.getLanguageContent("systemappsearch"));
        presenter = new EnterpriseSearchPresenter(this, queryListUI);
        return presenter;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void setLoadMoreListener() {
    }

    @Override
    protected void convertData(BaseViewHolder helper, Company item) {
        ImageView headIV = helper.getView(R.id.headIV);
        GlideUtil.loadServerCircleImage(this, item.getLogUrl(), headIV, R.drawable.logo_dl);
        // Both the cloud name and the company name get the presenter's current search term
        // highlighted in red.
        helper.setText(R.id.nameTV, Utils.findSearch(Color.RED, item.displayCloudName(), presenter.getSearch()));
        helper.setText(R.id.phoneTV, Utils.findSearch(Color.RED, item.displayCompanyName(), presenter.getSearch()));
        MTextView addTV = helper.getView(R.id.addTV);
        addTV.setTextKey("registcompanyin");
        addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's item, so each button opens the join screen for
                // its own company.
                startActivity(new Intent(context, EnterpriseJoinActivity.class).putExtra(Company.class.getName(), item));
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    public void clear() {
        // Only resets the term to null; this method starts nothing else.
        presenter.setSearch(null);
    }

    @Override
    public void searchData(String search) {
        // The term is set before delegating, so the presenter already holds it when the base class
        // runs the search.
        presenter.setSearch(search);
        super.searchData(search);
    }

    @Override
    public String setTitleName() {
        return "搜索企业云";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appsearchenterprise";
    }


}
