/*
 * Builds the order confirmation screen from a list of units. One list shows the units and, once
 * the server returns it, the unit price. A three-column grid offers 1, 2 or 3 years, and the total
 * line is redrawn whenever the price or the term changes. Paying sends the units and the chosen
 * term to ConfirmOrderPresenter; the returned order goes to PayOrderActivity and this screen
 * closes. listData is never null after initViewData, which showTotalMoney and clickPayMB rely on.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.presenter.pay.ConfirmOrderPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.pay.MonitorPayAdapter;
import com.galvedex.teslayun.view.widget.MButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 确认订单: the units to recharge (ParcelableArrayList extra under the PayManagerVO class name) with
 * the price of each, a choice of recharge years and the amount to pay. Paying creates the order
 * and opens PayOrderActivity with it.
 */
public class ConfirmOrderActivity extends BaseToolbarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.totalMoneyTV)
    TextView totalMoneyTV;
    @BindView(R.id.payMB)
    MButton payMB;

    /**
     * Units of the order. A subclass may set it before super.initViewData; otherwise it is read
     * from the intent.
     */
    protected List<PayManagerVO> listData;
    /**
     * Units with the price of each once it is known.
     */
    MonitorPayAdapter adapter2;
    /**
     * Recharge terms, in years.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter1;
    /**
     * Terms offered in the grid; payYear indexes this list, so it must stay within 0..2.
     */
    private final List<Integer> years = Arrays.asList(1, 2, 3);
    /**
     * Index of the chosen term; the presenter sends it plus one as payYear.
     */
    private int payYear = 0;
    /**
     * Unit price from the server; it stays 0 until getPrice succeeds, so the total shows zero at
     * first.
     */
    private float viewPrice;
    private ConfirmOrderPresenter presenter;

    @Override
    public String setTitleName() {
        return "确认订单";
    }

    @Override
    public String getTitleLanguageKey() {
        return "confirmorder";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViewData() {
        if (listData == null) {
            listData = getIntent().getParcelableArrayListExtra(PayManagerVO.class.getName());
        }
        // With no preset list and no intent extra the order is empty, and the pay button refuses
        // it.
        if (listData == null) {
            listData = new ArrayList<>();
        }
        presenter = new ConfirmOrderPresenter(this);

        adapter2 = new MonitorPayAdapter(R.layout.adapter_merge_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not take scroll gestures for itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter2);
        adapter2.setNewData(listData);

        adapter1 = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.adapter_pay_year, years) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                TextView yearTV = helper.getView(R.id.yearTV);
                yearTV.setText(item + LanguageUtil.getLanguageContent("year", "年"));
                // The chosen term is filled blue, the others framed.
                if (helper.getAdapterPosition() == payYear) {
                    yearTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    yearTV.setBackgroundResource(R.drawable.corner_bg_blue);
                } else {
                    yearTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    yearTV.setBackgroundResource(R.drawable.corner_frame_blue);
                }
            }
        };
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // The whole grid is redrawn so the old choice loses its fill, then the total is
            // recomputed.
            payYear = position;
            adapter1.notifyDataSetChanged();
            showTotalMoney();
        });
        // Three columns fit the three terms on one row.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(adapter1);

        // The term caption is not a bound field, so it is looked up directly.
        TextView termTV = findViewById(R.id.textView1);
        termTV.setText(LanguageUtil.getLanguageContent("unittopupdeadline", "充值期限"));
        payMB.setText(LanguageUtil.getLanguageContent("payment", "立即支付"));
        // Drawn once before the price arrives, then again from getPrice's callback.
        showTotalMoney();
        getPrice();
    }

    /**
     * Asks the server for the unit price; each unit row then shows it.
     */
    public void getPrice() {
        presenter.getPrice(new RequestListener<PayOrderVO>() {
            @Override
            public void onRequestSuccess(PayOrderVO data) {
                if (data != null) {
                    viewPrice = data.getViewPrice();
                    // The adapter gets the price so each unit row can show it; a null reply leaves
                    // the price and the total unchanged.
                    adapter2.setPrice(viewPrice);
                    showTotalMoney();
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showShort(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        });
    }

    /**
     * Amount = unit price × units × years, e.g. ¥100 × 2 units × 3 years shows ¥600.
     */
    private void showTotalMoney() {
        // A float product, e.g. 99.5 × 3 units × 2 years (payYear 1) = 597.0, passed through
        // NumberUtil.convertFloat2 before display.
        float money = NumberUtil.convertFloat2(viewPrice * listData.size() * years.get(payYear));
        totalMoneyTV.setText(Html.fromHtml(LanguageUtil.getLanguageContent("amountpayable", "应支付金额") + "：<font color='#3586ff'>¥" + money + "</font>"));
    }

    @OnClick(R.id.payMB)
    void clickPayMB() {
        // An empty list would create an order with no units, so the tap stops here.
        if (listData.isEmpty()) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintselect", "请选择"));
            return;
        }
        presenter.createOrderCode(listData, payYear, new RequestListener<PayOrderVO>() {
            @Override
            public void onRequestSuccess(PayOrderVO data) {
                // A null reply ends silently and leaves the user on this screen.
                if (data == null) {
                    return;
                }
                // The order's units are the ones just sent, if the reply leaves them out.
                if (data.getDetails() == null) {
                    data.setDetails(listData);
                }
                startActivity(new Intent(ConfirmOrderActivity.this, PayOrderActivity.class)
                        .putExtra(PayOrderVO.class.getName(), data));
                // Finishing removes this screen, so going back from the payment screen does not
                // return to it.
                finish();
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showShort(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        });
    }
}
