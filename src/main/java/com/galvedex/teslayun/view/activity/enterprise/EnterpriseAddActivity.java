/*
 * Offers three ways to join an enterprise: searching by name, entering an invite code or scanning
 * a QR code. The first two open their screen at once. The scan path first sets the scanner as the
 * intent's target. It then hands that intent, the camera permission and two localized prompt texts
 * to Utils.showPerMsgDialog instead of starting the screen here.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.scanenter.CompanyQRScanActivity;

public class EnterpriseAddActivity extends BaseToolbarActivity {


    @Override
    public void initViewData() {

    }

    @OnClick({R.id.enterpriseNameSL, R.id.inviteCodeSL, R.id.qrCodeSL})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // One intent is shared by every branch, and each case only sets its target class.
        switch (view.getId()) {
            case R.id.enterpriseNameSL:
                intent.setClass(this, EnterpriseAddSearchActivity.class);
                break;
            case R.id.inviteCodeSL:
                intent.setClass(this, InputEnterpriseCodeActivity.class);
                break;
            case R.id.qrCodeSL:
                requestAllPermission(intent);
                // Returns early so the scan screen is not started directly but only by way of the
                // permission dialog.
                return;
        }
        startActivity(intent);
    }

    private void requestAllPermission(Intent intent) {// 申请权限
        intent.setClass(this, CompanyQRScanActivity.class);
        intent.putExtra("TITLE_KEY", 1);
        String[] permission = {Manifest.permission.CAMERA};
        String permissionText = LanguageUtil.getLanguageContent("systempermissionprompt3");
        String permissionText2 = LanguageUtil.getLanguageContent("systemmobilephoneaccess2");
        Utils.showPerMsgDialog(this, intent, permissionText, permissionText2, permission, -1);
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    public String getTitleLanguageKey() {
        return "appjoinenterprise2";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_enterprise_add;
    }
}
