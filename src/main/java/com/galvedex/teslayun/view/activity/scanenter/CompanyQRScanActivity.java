/*
 * Scans QR codes with the camera and routes each result by its text: a link containing
 * "unlogin/qrCode/" has its last path segment looked up as a company code, any other http link
 * opens in WebActivity, and any other text is looked up as a genset host ID. Lookups go through
 * EnterpriseGetPresenter or GensetDetailPresenter, which call back into this activity's success or
 * failure methods. A success opens the matching screen and finishes this one, while a failure
 * shows a dialog whose retry restarts recognition. The TITLE_KEY extra only picks the title and
 * tip text, and routing is the same for either type.
 */
package com.galvedex.teslayun.view.activity.scanenter;

import android.content.Intent;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseGetPresenter;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseJoinActivity;
import com.galvedex.teslayun.view.activity.genset.GensetDetailActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 扫一扫
 */

public class CompanyQRScanActivity extends BaseActivity implements QRCodeView.Delegate,
        EnterpriseGetPresenter.IGetEnterprise,
        GensetDetailPresenter.IGetGensetDetail{

    		/**
    		 * Bound by ButterKnife before initViewData runs; the camera preview and recognition
    		 * are started in onResume and stopped in onPause.
    		 */
    		@BindView(R.id.zxingview)
    		ZXingView scannerView;
    		@BindView(R.id.openLightTV)
    		TextView openLightTV;
    		@BindView(R.id.scanTitleTV)
    		MTextView scanTitleTV;
    		@BindView(R.id.openLightIV)
            ImageView openLightIV;

    private static final float BEEP_VOLUME = 0.5F;
    /**
     * Value of TITLE_KEY that selects the company wording; any other value, including a missing
     * extra (default 0), gets the device wording.
     */
    public static final int COMPANY_TYPE = 1;
    /**
     * Default key, replaced in initViewData only when the "qr_code_scan_result_key" extra is
     * non-blank.
     */
    private String scanResultKey = "qr_code_scan_result";
    /**
     * 扫码界面类型
     * 0代表设备二维码界面
     * 1企业二维码界面
     */
    private int type;;


    /**
     * Both presenters are built in initViewData with this activity as their callback, so scan
     * results must not arrive before that runs.
     */
    private EnterpriseGetPresenter presenter;

    private GensetDetailPresenter detailPresenter;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public void initViewData() {

        type = getIntent().getIntExtra("TITLE_KEY", 0);

		scannerView.setDelegate(this);

        String tmpScanResultKey = getIntent().getStringExtra("qr_code_scan_result_key");
        if (StringUtils.isNotBlank(tmpScanResultKey))
        {
            scanResultKey = tmpScanResultKey;
        }

        presenter = new EnterpriseGetPresenter(this,this);
        detailPresenter = new GensetDetailPresenter(this,this);

        // Only the title and tip text depend on type; onScanQRCodeSuccess does not read it.
        if (type != COMPANY_TYPE) {

            scanTitleTV.setTextKey("appscanqrcode");
            scannerView.getScanBoxView().setTipText(LanguageUtil.getLanguageContent("appsacnqrcodetips"));
        }
        else
        {
            scanTitleTV.setTextKey("unitscanjoincampany");
            scannerView.getScanBoxView().setTipText(LanguageUtil.getLanguageContent("unitcampanyqrcode"));
        }
    }

    /**
     * The camera is restarted on every resume because onPause stops it, so returning from another
     * screen scans again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scannerView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        scannerView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    }

    /**
     * The scanner is released before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        scannerView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }


    /**
     * The "http" prefix test also matches "https"; links are checked for the company path first so
     * company links never open in the web view.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();

        LogUtils.d(result);
        if(result.startsWith("http"))
        {
            if (result.contains("unlogin/qrCode/"))
            {
                // For a result ending in "/unlogin/qrCode/ABC", splitting on "/" leaves "ABC" as
                // the last element, which becomes the company code.
                String[] tmpString = result.split("/");
                String code = tmpString[tmpString.length - 1];
                presenter.getCompanyByCode(code);
            }
            else
            {
                startActivity(new Intent(CompanyQRScanActivity.this,WebActivity.class).putExtra("web_view_url",result));
                finish();
            }
        }
        else
        {
            // Any text not starting with "http" is treated as a genset host ID, so a plain ID
            // printed on a device goes straight to the detail lookup.
            detailPresenter.getGensetDetailByHostId(result);
        }
    }

    public void onCameraAmbientBrightnessChanged(boolean dark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.d("打开相机出错");
    }


    /**
     * Vibrates for 200 ms as feedback that a code was read.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @OnClick(R.id.inputCatIDLL)
    void inputCatID() {
        Intent intent = new Intent(getApplicationContext(), EnterpriseJoinActivity.class);
        // The class name is used as both key and value, as a marker that EnterpriseJoinActivity
        // was opened for manual entry rather than with a scanned Company.
        intent.putExtra(EnterpriseJoinActivity.class.getName(), EnterpriseJoinActivity.class.getName());
        startActivity(intent);
    }

    /**
     * 控制灯光开关
     */
    private boolean isOpenedLight = false;
    /**
     * isOpenedLight mirrors the flashlight state; each tap flips it and swaps the label and icon,
     * so the flag only stays correct if the flashlight is toggled only here.
     */
    @OnClick(R.id.openLightLL)
    void openLight() {
        if (isOpenedLight) {
            isOpenedLight = false;
            openLightTV.setText(LanguageUtil.getLanguageContent("appopenflashlight", "打开手电筒" ));
            scannerView.closeFlashlight();
            openLightIV.setImageResource(R.drawable.icon_dt);
        } else {
            isOpenedLight = true;
            openLightTV.setText(LanguageUtil.getLanguageContent("appcloseflashlight","关闭手电筒"));
            scannerView.openFlashlight();
            openLightIV.setImageResource(R.drawable.icon_dt_open);
        }
    }

    @OnClick(R.id.backIV)
    void clickBackIV() {
        finish();
    }


    /**
     * 获取企业信息成功
     * @param company
     */
    @Override
    public void getEnterpriseSuccess(Company company) {
        Intent intent = new Intent();
        intent.setClass(CompanyQRScanActivity.this, EnterpriseJoinActivity.class);
        intent.putExtra(Company.class.getName(), company);
        startActivity(intent);
        finish();
    }

    /**
     * 获取失败
     * @param tip
     */
    @Override
    public void getEnterpriseFailed(String tip) {
        // Errors from the company lookup and the genset lookup both end in the same retry dialog.
        showMessage(tip);
    }

    @Override
    public void getGensetDetailSuccess(GensetVO gensetVO) {
        startActivity(new Intent(CompanyQRScanActivity.this, GensetDetailActivity.class).putExtra(GensetVO.class.getName(),gensetVO));
        finish();
    }

    @Override
    public void getGensetDetailFailed(String tip) {
        showMessage(tip);
    }

    /**
     * Retry dismisses the dialog and calls startSpot so the scanner reads another code; cancel
     * only dismisses, leaving the screen open.
     */
    private void showMessage(String tip)
    {
        new AppDialog(CompanyQRScanActivity.this)
                .message(tip)
                .positiveBtn(LanguageUtil.getLanguageContent("retry", "重试") , new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        scannerView.startSpot();
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消") , new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_add_company_scan;
    }

}
