/*
 * Shows an order received as a PayOrderVO extra, lets the user pick Alipay or WeChat, and starts
 * the chosen payment. payType records the pick (-1 for none, 1 for Alipay, 2 for WeChat) and gates
 * the pay button. On pay, ConfirmOrderPresenter fetches the payment parameters for the order id.
 * For Alipay, the returned string is paid on a worker thread, and the result map is posted to
 * NoLeakHandler. The handler shows the outcome in a dialog and, on status 9000, opens
 * GensetActivity and closes this screen. The WeChat parameters go out as a PayReq through IWXAPI.
 */
package com.galvedex.teslayun.view.activity.paymannager;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.model.server.vo.pay.PayResult;
import com.galvedex.teslayun.model.server.vo.pay.WxPayParamBean;
import com.galvedex.teslayun.presenter.pay.ConfirmOrderPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayOrderActivity extends BaseToolbarActivity {
    @BindView( R.id.moneyTV )
    TextView moneyTV;
    @BindView( R.id.textView )
    TextView textView;
    @BindView( R.id.zfbTV )
    TextView zfbTV;
    @BindView( R.id.wxTV )
    TextView wxTV;
    @BindView( R.id.rechargeMB )
    MButton rechargeMB;
    IWXAPI api;
    private PayOrderVO payOrderVO;
    private ConfirmOrderPresenter confirmOrderPresenter;
    /**
     * Stays -1 until one of the two methods is tapped; the pay button refuses to proceed while it
     * is -1.
     */
    private int payType = -1;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created in initViewData on the main thread, so results posted from the payment thread are
     * handled there.
     */
    private NoLeakHandler mHandler;

    @Override
    public String setTitleName() {
        return "支付";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitpay";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initViewData() {
        // The handler must exist before any payment starts, because the Alipay thread posts its
        // result to it.
        mHandler = new NoLeakHandler( this );
        api = WXAPIFactory.createWXAPI( this, "YOUR_WX_APP_ID" );
        confirmOrderPresenter = new ConfirmOrderPresenter( this );
        // The summary views are filled only when the extra is present.
        payOrderVO = getIntent().getParcelableExtra( PayOrderVO.class.getName() );
        if (null != payOrderVO) {
            // Example: 3 detail entries over 2 years give "3", the unit text, two spaces, "2" and
            // the year text.
            textView.setText( payOrderVO.getDetails().size() + LanguageUtil.getLanguageContent( "unitset","台" ) );
            textView.append( "  " + payOrderVO.getPayYear() + LanguageUtil.getLanguageContent( "year","年" ) );
            // The localized label is joined into the format pattern. %s receives ¥ plus the view
            // money, wrapped in a font tag so that Html.fromHtml shows the amount in blue.
            moneyTV.setText( Html.fromHtml( String.format( LanguageUtil.getLanguageContent( "amountpayable","应支付金额" )+"：<font color='#3586ff'>%s</font>", "¥" + payOrderVO.getViewMoney() ) ) );
            rechargeMB.setText( LanguageUtil.getLanguageContent( "payment","立即支付" ) );
        }

        setOnClick();
    }

    private void setOnClick() {
    }

    @OnClick( {R.id.rechargeMB, R.id.zfbTV, R.id.wxTV,R.id.topLL})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zfbTV:
                // Choosing a method only records it and restyles both buttons; nothing is
                // requested yet.
                payType = 1;
                setTextBg();
                break;
            case R.id.wxTV:
                payType = 2;
                setTextBg();
                break;
            case R.id.rechargeMB:
                if (payType == -1) {
                    Toaster.showShort( LanguageUtil.getLanguageContent( "apphintselect","" ) + LanguageUtil.getLanguageContent( "modeofpayment","" ) );
                    return;
                }
                getPayParam();
                break;
            // Opens the details screen with the same order object.
            case R.id.topLL:
                startActivity( new Intent( getApplicationContext(), RechargeDetailsActivity.class )
                        .putExtra( PayOrderVO.class.getName(), payOrderVO ) );
                break;
        }
    }

    private void getPayParam() {
        // payType is 1 or 2 here because onClick rejects -1, so any value other than 1 takes the
        // WeChat branch.
        if (payType == 1) {
            confirmOrderPresenter.getZfb( payOrderVO.getId(), new RequestListener<String>() {

                @Override
                public void onRequestSuccess(String data) {
                    // PayTask.payV2 blocks until the Alipay flow ends. It therefore runs on its
                    // own thread and hands the result map back through mHandler instead of
                    // touching views.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayOrderActivity.this);
                            Map<String, String> result = alipay.payV2(data, true);
                            Message msg = new Message();
                            // SDK_PAY_FLAG is the only what value the handler acts on.
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onRequestFailure(String errorMessage) {
                }

                @Override
                public void onRequestCancel() {

                }
            } );
        } else {
            confirmOrderPresenter.getWx( payOrderVO.getId(), new RequestListener<WxPayParamBean>() {
                @Override
                public void onRequestSuccess(WxPayParamBean data) {
                    // The request is filled field by field from the server's signed parameters.
                    // packageValue is the fixed value that WeChat app payments use.
                    PayReq req = new PayReq();
                    req.appId = data.getAppId();
                    req.partnerId = data.getMchId();
                    req.prepayId = data.getPrepayId();
                    req.nonceStr = data.getNonceStr();
                    req.timeStamp = data.getTimeStamp();
                    req.packageValue = "Sign=WXPay";
                    req.sign = data.getSign();
                    // The app id returned by the server is registered just before the request is
                    // sent.
                    api.registerApp( data.getAppId() );
                    api.sendReq( req );
                }

                @Override
                public void onRequestFailure(String errorMessage) {
                }

                @Override
                public void onRequestCancel() {

                }
            } );
        }
    }

    /**
     * payType 1 fills the Alipay button and outlines WeChat. Any other value does the reverse,
     * which is reached only with payType 2.
     */
    private void setTextBg() {
        if (payType == 1) {
            zfbTV.setTextColor( getResources().getColor( R.color.white ) );
            zfbTV.setBackgroundResource( R.drawable.corner_bg_blue );
            wxTV.setTextColor( getResources().getColor( R.color.blue ) );
            wxTV.setBackgroundResource( R.drawable.corner_frame_blue );
        } else {
            wxTV.setTextColor( getResources().getColor( R.color.white ) );
            wxTV.setBackgroundResource( R.drawable.corner_bg_blue );
            zfbTV.setTextColor( getResources().getColor( R.color.blue ) );
            zfbTV.setBackgroundResource( R.drawable.corner_frame_blue );
        }
    }

    /**
     * Static and holding only a weak reference, so a pending pay result does not keep a closed
     * activity in memory.
     */
    private static class NoLeakHandler extends Handler {

        private WeakReference<PayOrderActivity> mActivity;

        private NoLeakHandler(PayOrderActivity activity) {
            mActivity = new WeakReference<PayOrderActivity>( activity );
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult( (Map<String, String>) msg.obj );
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    showDialogMsg( resultStatus );
                }
            }
        }

        /**
         * Shows the result message. Nothing is shown if the activity no longer exists or is
         * finishing.
         */
        private void showDialogMsg(String resultStatus) {
            PayOrderActivity activity = mActivity.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            AppDialog dialog = new AppDialog( activity );
            dialog.title( LanguageUtil.getLanguageContent( "systemtip","温馨提示") );
            dialog.positiveBtn( LanguageUtil.getLanguageContent( "systemtipbtn","知道了" ), dialog1 -> dialog.dismiss() );
            // 6001 selects the cancel text, 9000 the success text, and every other status the
            // failure text.
            switch (resultStatus) {
                default:
                    dialog.message( LanguageUtil.getLanguageContent( "unitfailure","" ) );
                    break;
                case "6001":
                    dialog.message( LanguageUtil.getLanguageContent( "unitcancel","" ) );
                    break;
                case "9000":
                    dialog.message( LanguageUtil.getLanguageContent( "unitsuccess","" ) );
                    break;
            }
            // Runs however the dialog closes, including through the positive button. Only status
            // 9000 then opens GensetActivity and finishes this screen.
            dialog.setOnDismissListener( dialog1 -> {
                if (resultStatus.equals( "9000" )) {
                    mActivity.get().startActivity( new Intent( mActivity.get(), GensetActivity.class ) );
                    mActivity.get().finish();
                }
            } );
            dialog.show();
        }
    }

}
