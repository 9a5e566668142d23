/*
 * Confirmation screen shown after a password reset. Each exit (the login button, the toolbar's
 * left button and the back key) goes through jumpToLoginActivity. That method finishes the
 * activities AppManager tracks and opens LoginActivity with the ACCOUNT extra that was passed in.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

/**
 * des:设置密码成功页
 */

public class PasswordResetSuccessActivity extends BaseToolbarActivity {

    @Override
    public int contentViewResID() {
        return R.layout.activity_password_reset_success;
    }

    @Override
    public void initViewData() {
        // Replaces the inherited left toolbar icon; a tap on it still reaches clickLeftListener
        // below.
        leftIV.setImageResource(R.drawable.btn_shanchu);
    }

    @OnClick(R.id.atOnceLoginBtn)
    void clickAtOnceLoginBtn() {
        jumpToLoginActivity();
    }

    @Override
    public void clickLeftListener() {
        jumpToLoginActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also jumps to login, and the event is still handed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToLoginActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToLoginActivity() {
        // Tracked activities are finished first, then LoginActivity starts with the account from
        // this screen's intent, which is null if none was sent.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("ACCOUNT", getIntent().getStringExtra("ACCOUNT"));
        startActivity(intent);
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public String setTitleName() {
        return "";
    }
}
