/*
 * Shows past recharge orders in a paged list with pull-to-refresh and load-more. initViewData
 * builds a QueryListUI around the adapter and the swipe layout, hands it to HistoryPayPresenter
 * and starts the first load. Later pulls and scrolls call the same presenter, which reports
 * results back through that QueryListUI. A tap fetches the order's unit details through
 * HistoryDetailsPresenter, and only then starts RechargeDetailsActivity with the filled order as
 * an extra keyed by PayOrderVO's class name.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.pay.HistoryDetailsPresenter;
import com.galvedex.teslayun.presenter.pay.HistoryPayPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseListActivity;

import java.util.List;

/**
 * 历史充值: the user's recharge orders, page by page. Tapping one loads its units and opens the
 * read-only order detail.
 */
public class HistoryRechargeListActivity extends BaseListActivity {

    /**
     * Holds the rows of the current list; onClickItem reads the tapped order back from it by
     * position.
     */
    private BaseQuickAdapter<PayOrderVO, BaseViewHolder> adapter;
    private HistoryPayPresenter presenter;
    private HistoryDetailsPresenter detailsPresenter;

    @Override
    public String setTitleName() {
        return "历史充值";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unithistorytop";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<PayOrderVO, BaseViewHolder>(R.layout.adapter_history_recharge) {
            @Override
            protected void convert(BaseViewHolder helper, PayOrderVO item) {
                helper.setText(R.id.timeTV, item.getLastPayTime());
                // e.g. "3台  2年"
                helper.setText(R.id.numberTV, item.getHostCount() + LanguageUtil.getLanguageContent("unitset", "台")
                        + "  " + item.getPayYear() + LanguageUtil.getLanguageContent("year", "年"));
                // Only the currency sign is added here; getViewMoney supplies the amount text as
                // it is.
                helper.setText(R.id.moneyTV, "¥" + item.getViewMoney());
            }
        };
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The listeners are attached before the presenter is assigned below, and onPullRefresh and
        // onLoadMoreRequest dereference presenter, so no refresh or load-more event may fire
        // before initViewData finishes.
        setOnRefreshListener();
        setLoadMoreListener();
        detailsPresenter = new HistoryDetailsPresenter(this);
        QueryListUI<PayOrderVO> queryListUI = new QueryListUI<PayOrderVO>(adapter, swipeRefreshLayout, this) {
            @Override
            public void refreshListSuccess(List<PayOrderVO> list) {
                super.refreshListSuccess(list);
            }
        };
        presenter = new HistoryPayPresenter(this, queryListUI);
        // The opening load passes true and a pull-to-refresh passes false; what the flag changes
        // is decided inside HistoryPayPresenter.
        presenter.refreshList(true);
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
    public void onClickItem(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PayOrderVO payOrderVO = adapter.getItem(position);
        // A position with no item yields null, and the tap is then ignored with no request.
        if (payOrderVO == null) {
            return;
        }
        detailsPresenter.orderDetail(payOrderVO.getId(), new RequestListener<List<PayManagerVO>>() {
            @Override
            public void onRequestSuccess(List<PayManagerVO> details) {
                // The fetched units are set on the adapter's own order object before that object
                // is sent as the extra. On failure the toast shows the message and no screen
                // opens.
                payOrderVO.setDetails(details);
                startActivity(new Intent(HistoryRechargeListActivity.this, RechargeDetailsActivity.class)
                        .putExtra(PayOrderVO.class.getName(), payOrderVO));
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showShort(msg);
            }

            // A cancelled request does nothing: no toast and no navigation.
            @Override
            public void onRequestCancel() {

            }
        });
    }
}
