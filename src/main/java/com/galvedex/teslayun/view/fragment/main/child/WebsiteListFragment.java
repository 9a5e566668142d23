/*
 * Shows a list of Company entries under a banner header, filled and paged through a
 * WebSiteListPresenter, and posts the chosen company on the default EventBus. initViewData first
 * wires item clicks, the banner header and the refresh and load-more listeners, then creates the
 * presenter. Creating the presenter starts the first list refresh and banner query. Each row
 * highlights the presenter's current search text in red. A refresh that returns exactly one
 * company posts that company at once; any other result posts a WebSiteEB.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.event.WebSiteEB;
import com.galvedex.teslayun.model.server.vo.AdvertVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.website.WebSiteListPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.website.WebsiteSearchActivity;
import com.galvedex.teslayun.view.fragment.BaseListFragment;
import com.galvedex.teslayun.view.widget.BannerViewHolder;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebsiteListFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener, WebSiteListPresenter.IGetAdvert {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WebSiteListPresenter presenter;
    private BaseQuickAdapter<Company, BaseViewHolder> adapter;
    private BannerViewHolder headerViewHolder;

    public static Fragment getInstanceFragment() {
        return new WebsiteListFragment();
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Rows reuse the adapter_add_member layout. The add button and phoneTV are hidden, so a
        // row shows only the logo and the highlighted name.
        adapter = new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.adapter_add_member) {
            @Override
            protected void convert(BaseViewHolder helper, Company company) {
                ImageView headIV = helper.getView(R.id.headIV);
                GlideUtil.loadServerCircleImage(mContext, company.getLogUrl(), headIV, R.drawable.logo_dl);
                // The presenter is read each time a row is bound, so a row bound before
                // initPresenter assigns it would throw.
                helper.setText(R.id.nameTV, Utils.findSearch(Color.RED, company.displayCloudName(), presenter.getSearch()));
                helper.setText(R.id.phoneTV, Utils.findSearch(Color.RED, company.displayCloudName(), presenter.getSearch()));
                // Passing false to setGone makes phoneTV GONE.
                helper.setGone(R.id.phoneTV, false);
                MTextView addTV = helper.getView(R.id.addTV);
                addTV.setVisibility(View.GONE);
            }
        };
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The header and listeners are set up before initPresenter because the presenter's first
        // refresh fills this adapter and its banner callback writes into headerViewHolder.
        adapter.setOnItemClickListener(this);
        initHeaderView();
        setOnRefreshListener();
        setLoadMoreListener();
        initPresenter();
    }

    @OnClick({R.id.searchIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchIV:
                startActivity(new Intent(getContext(), WebsiteSearchActivity.class));
                break;
        }
    }

    /**
     * 滚动栏
     **/
    private void initHeaderView() {
        // The banner is inflated without a parent and added as an adapter header, so it scrolls
        // with the list. headerViewHolder keeps a reference for getAdvertSuccess.
        View headerView = View.inflate(getContext(), R.layout.e_banner, null);
        headerViewHolder = new BannerViewHolder(headerView, getContext());
        adapter.addHeaderView(headerView);
    }


    private void initPresenter() {
        // This guard stops a repeated initViewData from building a second presenter or repeating
        // the first load.
        if (presenter == null) {
            QueryListUI<Company> queryListUI = new QueryListUI<Company>(adapter, swipeRefreshLayout, getContext()) {
                @Override
                public void refreshListSuccess(List<Company> companies) {
                    // For example, a result of one company sets switchWebsite and single on it and
                    // posts it. Zero or several companies post a WebSiteEB instead, and a null
                    // list posts nothing. The base handling runs afterwards in every case.
                    if (companies != null) {
                        if (companies.size() == 1) {
                            Company c = companies.get(0);
                            c.setSwitchWebsite(true);
                            c.setSingle(true);
                            EventBus.getDefault().post(c);
                        } else {
                            EventBus.getDefault().post(new WebSiteEB());
                        }
                    }
                    super.refreshListSuccess(companies);
                }
            };
            presenter = new WebSiteListPresenter(getContext(), queryListUI);
            // On first creation the banner is queried twice: once with false from inside
            // onPullRefresh, then once with true on the next line.
            onPullRefresh();
            presenter.queryBannerList(this, true);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Each pull reloads both the company list and the banner header.
        presenter.refreshList(false);
        presenter.queryBannerList(this, false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped company gets switchWebsite set and is posted. Unlike the single-result case,
        // single is left unchanged here.
        Company company = (Company) adapter.getItem(position);
        company.setSwitchWebsite(true);
        EventBus.getDefault().post(company);
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_web_site;
    }

    @Override
    public void getAdvertSuccess(List<AdvertVO> list) {
        // An empty list makes the banner INVISIBLE, so it keeps its space in the header. The list
        // is passed to the holder either way.
        if (list.isEmpty()) {
            headerViewHolder.banner.setVisibility(View.INVISIBLE);
        } else {
            headerViewHolder.banner.setVisibility(View.VISIBLE);
        }
        headerViewHolder.setBannerList(list);
    }

    @Override
    public void getAdvertFailed(String msg) {

    }
}
