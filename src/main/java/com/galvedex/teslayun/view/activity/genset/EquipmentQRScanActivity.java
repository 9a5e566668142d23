/*
 * Runs the camera QR scanner for device labels. The camera and recognition start in onResume and
 * stop in onPause. The first decoded text goes back with RESULT_OK under scanResultKey, which a
 * caller may rename through an intent extra, and the screen closes. A flashlight toggle keeps its
 * label, icon and the scanner's light in step through isOpenedLight, while manual input and back
 * close without a result.
 */
package com.galvedex.teslayun.view.activity.genset;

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
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseActivity;

/**
 * 扫描监控设备二维码：识别到的文字以 RESULT_OK 交回调用界面；“手动输入”直接返回去填写
 */
public class EquipmentQRScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Extra key of the scanned text; a non-blank "qr_code_scan_result_key" extra replaces it.
     */
    public static final String SCAN_RESULT = "qr_code_scan_result";

    @BindView(R.id.zxingview)
    ZXingView scannerView;
    @BindView(R.id.openLightTV)
    TextView openLightTV;
    @BindView(R.id.openLightIV)
    ImageView openLightIV;

    /**
     * AddEquipmentActivity reads SCAN_RESULT, so a caller that overrides the key must read its own
     * key back.
     */
    private String scanResultKey = SCAN_RESULT;
    /**
     * 控制灯光开关
     */
    private boolean isOpenedLight = false;

    @Override
    public int contentViewResID() {
        return R.layout.activity_equipment_qr_scan;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public void initViewData() {
        scannerView.setDelegate(this);
        String tmpScanResultKey = getIntent().getStringExtra("qr_code_scan_result_key");
        // A blank override is ignored and the default key is kept.
        if (StringUtils.isNotBlank(tmpScanResultKey)) {
            scanResultKey = tmpScanResultKey;
        }
        openLightTV.setText(LanguageUtil.getLanguageContent("appopenflashlight", "打开手电筒"));
        scannerView.getScanBoxView().setTipText(LanguageUtil.getLanguageContent("appscanequipmentqrcode", "请扫描设备机身上的二维码"));
    }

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

    @Override
    protected void onDestroy() {
        scannerView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A short vibration marks the hit; the screen then finishes, so one scan yields exactly
        // one result.
        vibrate();
        LogUtils.d(result);
        setResult(RESULT_OK, new Intent().putExtra(scanResultKey, result));
        finish();
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged; the screen stays open without a preview.
        LogUtils.d("打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200);
        }
    }

    /**
     * 手动输入：回到添加设备界面填写
     */
    @OnClick(R.id.inputEquipmentLL)
    void clickInputEquipmentLL() {
        // Finishing without setResult returns RESULT_CANCELED, so the caller leaves its fields
        // untouched.
        finish();
    }

    @OnClick(R.id.openLightLL)
    void openLight() {
        // Each tap flips isOpenedLight and sets the label, the scanner light and the icon to the
        // new state together.
        if (isOpenedLight) {
            isOpenedLight = false;
            openLightTV.setText(LanguageUtil.getLanguageContent("appopenflashlight", "打开手电筒"));
            scannerView.closeFlashlight();
            openLightIV.setImageResource(R.drawable.icon_dt);
        } else {
            isOpenedLight = true;
            openLightTV.setText(LanguageUtil.getLanguageContent("appcloseflashlight", "关闭手电筒"));
            scannerView.openFlashlight();
            openLightIV.setImageResource(R.drawable.icon_dt_open);
        }
    }

    @OnClick(R.id.backIV)
    void clickBackIV() {
        finish();
    }
}
