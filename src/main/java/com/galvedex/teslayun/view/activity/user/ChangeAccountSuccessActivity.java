/*
 * Shows that a new account was verified, with the account placed between two localized lines, and
 * sends the user to the login screen when they leave. The sure button, the left toolbar icon, the
 * toolbar's left listener and the back key all go through jumpToLoginActivity. That method closes
 * every open activity before starting LoginActivity, so login becomes the only screen.
 */
package com.galvedex.teslayun.view.activity.user;

import android.content.Intent;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MTextView;

public class ChangeAccountSuccessActivity extends BaseToolbarActivity {
    @BindView(R.id.hintTV)
    MTextView hintTV;

    @Override
    public void initViewData() {
        leftIV.setImageResource(R.drawable.btn_shanchu);
        // The logged-in user's account takes priority; the "login_phone" extra is shown only when
        // no user is stored.
        String phone = getIntent().getStringExtra("login_phone");
		User user = UserDBHelper.getInstance().queryLoginUser();
		if(user!=null)
			setPhoneText(user.getUserAccount());
		else
            setPhoneText(phone);
    }

    private void setPhoneText(String phone) {
        // Builds three lines: the localized heading, the account, then the localized confirmation,
        // each label looked up by its key.
        hintTV.setText(LanguageUtil.getLanguageContent("appnewaccount", "你的新账号") +
                "\n" +
                phone +
                "\n" +
                LanguageUtil.getLanguageContent("appaccountchecked", "已经成功验证了"));
    }

    @Override
    public void clickLeftListener() {
        jumpToLoginActivity();
    }

    @OnClick({R.id.sureBtn, R.id.leftIV})
    void clickSureBtn() {
        jumpToLoginActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After the jump, the key event still goes to the superclass, so the default back handling
        // runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToLoginActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToLoginActivity() {
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_change_account_success;
    }

    /**
     * 设置标题
     */
    @Override
    public String setTitleName() {
        // Empty title with a null language key: this screen shows no heading text.
        return "";
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }
}
