/*
 * Lists flow cards page by page through ManageFlowPresenter, which fills the adapter and the
 * refresh layout through a QueryListUI. initViewData creates CatRegisterPresenter, wires
 * pull-to-refresh and load-more, and then initPresenter creates ManageFlowPresenter and calls
 * getData for the first load. Tapping a card fetches its full details through CatRegisterPresenter
 * and opens FlowInfoActivity with them, and the right toolbar icon opens FlowSearchActivity.
 * setSearch stores a keyword in the presenter and refreshes, and FlowSearchActivity searches
 * through it.
 */
package com.galvedex.teslayun.view.activity.manager.flowmanager;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.cat.CatRegisterPresenter;
import com.galvedex.teslayun.presenter.manager.ManageFlowPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.activity.app.BaseSearchActivity;

public class FlowMangerActivity extends BaseSearchActivity {

    private BaseQuickAdapter<FlowCarVO, BaseViewHolder> adapter;

    /**
     * Protected so FlowSearchActivity can reset its keyword; it stays null until initPresenter
     * runs.
     */
    protected ManageFlowPresenter presenter;

    private CatRegisterPresenter catRegisterPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the back, title and right icons and hides the search bar and add icon;
     * FlowSearchActivity overrides this the other way round.
     */
    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setVisibility(View.VISIBLE);
        titleTV.setVisibility(View.VISIBLE);
        rightIV.setVisibility(View.VISIBLE);

        searchLL.setVisibility(View.GONE);
        addIV.setVisibility(View.GONE);
    }

    @Override
    public void clickRightListener() {
        startActivity(new Intent(context, FlowSearchActivity.class));
    }

    /**
     * Left empty here, since searching is handled by FlowSearchActivity.
     */
    @Override
    public void searchData(String trim) {

    }

    @Override
    protected void showSoftInput() {

    }

    @Override
    public String setTitleName() {
        return "流量管理";
    }

    @Override
    public String getTitleLanguageKey() {
        return "flowmanagement";
    }

    @Override
    public void clear() {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row shows card id, card status, host id and this month's remaining flow, using the
        // same threshold rule as FlowInfoActivity to wrap the remaining flow in a colored font tag
        // when it is below the alarm flow.
        adapter = new BaseQuickAdapter<FlowCarVO, BaseViewHolder>(R.layout.adapter_flow_manager) {
            @Override
            protected void convert(BaseViewHolder holder, FlowCarVO item) {
                holder.setText(R.id.flowCarNumMT, item.getId());
                holder.setText(R.id.carStateMT, LanguageUtil.getLanguageContent("flowmanagementcardstatus") + "：" + item.getCardStatus());
                holder.setText(R.id.hostIdMT, LanguageUtil.getLanguageContent("hostid") + "：" + item.getHostId());
                if (item.getSurplusFlow() < item.getAlarmFlow()) {
                    holder.setText(R.id.residualFlowMT, Html.fromHtml( LanguageUtil.getLanguageContent("remainingflowofthismonth") + "：<font color='#fc502b'>"+ NumberUtil.subZeroAndDot("" + item.getSurplusFlow()) + "M</font>  ") );
                } else {
                    holder.setText(R.id.residualFlowMT,  LanguageUtil.getLanguageContent("remainingflowofthismonth") + "：" + NumberUtil.subZeroAndDot("" + item.getSurplusFlow()) + "M");
                }
            }
        };
        return adapter;
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_blush_face_manage_list;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        catRegisterPresenter = new CatRegisterPresenter(this);
        setOnRefreshListener();
        setLoadMoreListener();
        initPresenter();
    }

    private void initPresenter() {
        // The null check keeps a repeated call from creating a second presenter and loading again.
        if (presenter == null) {
            // adapter must already be assigned by getAdapter, because QueryListUI receives it
            // here.
            QueryListUI<FlowCarVO> queryListUI = new QueryListUI<>(adapter, swipeRefreshLayout, this);
            presenter = new ManageFlowPresenter(this, queryListUI);
            // getData is overridable; FlowSearchActivity makes it do nothing, so no load runs
            // until a keyword is searched.
            getData();
        }
    }

    protected void getData() {
        presenter.refreshList(true);
    }

    public void setSearch(String text) {
        presenter.setSearch(text);
        // Goes through the pull-refresh path so the new keyword applies from the first page.
        onPullRefresh();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        final FlowCarVO flowCarVO = (FlowCarVO) adapter.getItem(position);
        // The tapped row is not passed on as it is; the card is fetched again by id, and only a
        // non-null response opens the detail screen, while null shows a localized notice.
        catRegisterPresenter.getIotNetworkCard(flowCarVO.getId(), new RequestListener<FlowCarVO>() {
            @Override
            public void onRequestSuccess(FlowCarVO vo) {
                if (vo != null) {
                    startActivity(new Intent(context, FlowInfoActivity.class)
                            .putExtra(FlowCarVO.class.getName(), vo));
                } else {
                    Toaster.showLong(LanguageUtil.getLanguageContent("flowcardnotinformation"));
                }
            }

            @Override
            public void onRequestFailure(String failureInfo) {
                // A failed fetch shows the failure text it received.
                Toaster.showLong(failureInfo);
            }

            @Override
            public void onRequestCancel() {

            }
        });
    }

}
