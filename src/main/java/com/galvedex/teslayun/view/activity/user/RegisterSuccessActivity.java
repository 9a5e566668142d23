/*
 * Confirmation screen shown after registration. The login button, the toolbar's left button and
 * the back key all call jumpToLoginActivity. That method finishes the activities tracked by
 * AppManager and opens LoginActivity, passing on the ACCOUNT extra this screen was started with.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

public class RegisterSuccessActivity extends BaseToolbarActivity {


    @Override
    public int contentViewResID() {
        return R.layout.activity_register_success;
    }

    @Override
    public String setTitleName() {
        return "";
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public void initViewData() {
        // Replaces the toolbar's left icon. Tapping it runs clickLeftListener below.
        leftIV.setImageResource(R.drawable.btn_shanchu);
    }

    @OnClick(R.id.loginBtn)
    void clickLoginBtn() {
        jumpToLoginActivity();
    }

    @Override
    public void clickLeftListener() {
        super.clickLeftListener();
        jumpToLoginActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToLoginActivity();
        }

        // After the jump, the back key still reaches the base handler.
        return super.onKeyDown(keyCode, event);
    }


    private void jumpToLoginActivity() {
        // Runs before startActivity, so the activities being finished do not include the new
        // LoginActivity.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // Forwards the account this screen received, which is null if the extra was absent.
        intent.putExtra("ACCOUNT", getIntent().getStringExtra("ACCOUNT"));
        startActivity(intent);
    }
}
