/*
 * Reuses ConfirmOrderActivity's screen to show an order's breakdown. It hides recyclerView1, the
 * bottom bar and the dividers, shows the pay period, and lists the order's details at the order's
 * own price.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.MTextView;

public class RechargeDetailsActivity extends ConfirmOrderActivity {

    @BindView( R.id.payYear )
    MTextView payYear;
    private PayOrderVO payOrderVO;
    @BindView( R.id.bottomLine )
    View bottomLine;
    @BindView( R.id.textView1 )
    TextView textView1;
    @BindView( R.id.bottomLL )
    LinearLayout bottomLL;
    @BindView( R.id.lineView )
    View lineView;

    @Override
    public String setTitleName() {
        return "充值明细";
    }

    @Override
    public String getTitleLanguageKey() {
        return "detail";
    }

    @Override
    public void initViewData() {
        bottomLine.setVisibility( View.GONE );
        textView1.setVisibility( View.GONE );
        recyclerView1.setVisibility( View.GONE );
        bottomLL.setVisibility( View.GONE );
        lineView.setVisibility( View.GONE );
        // listData is taken from the order before super.initViewData() runs, so any use of it in
        // the parent's setup already finds these details.
        payOrderVO = getIntent().getParcelableExtra( PayOrderVO.class.getName() );
        listData = payOrderVO.getDetails();
        payYear.setVisibility( View.VISIBLE );
        payYear.setText( LanguageUtil.getLanguageContent( "unittopupdeadline","充值期限" ) );
        payYear.append( "：" + payOrderVO.getPayYear() + LanguageUtil.getLanguageContent( "year","年" ) );
        super.initViewData();
        // The price is set after the parent's setup, from the order's stored view price.
        adapter2.setPrice( payOrderVO.getViewPrice() );
    }

    /**
     * Overridden with an empty body, so calling getPrice does nothing on this screen.
     */
    @Override
    public void getPrice() {
    }
}
