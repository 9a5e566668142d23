/*
 * Email step of registration or of an account change. The next button validates the address, then,
 * depending on the action set through setAccountAction, either checks the account with
 * AccountCheckPresenter ("change_account") or requests an auth code with AuthCodePresenter. Both
 * success callbacks open SendMailActivity with the current input as the "ACCOUNT" extra, and both
 * failure callbacks show the returned message as a long toast.
 */
package com.galvedex.teslayun.view.fragment.user;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.user.SendMailActivity;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import unnamed.AccountCheckPresenter;
import unnamed.AuthCodePresenter;
import unnamed.InputHelper;
import unnamed.LanguageHelper;
import unnamed.LogHelper;
import unnamed.RegexHelper;
import unnamed.ToastHelper;

/**
 * 邮箱注册页面
 */

public class RegisterMailFragment extends BaseFragment implements AuthCodePresenter.Callback, AccountCheckPresenter.Callback {
    private static final String TAG = RegisterMailFragment.class.getSimpleName();

    @BindView(R.id.mailUV)
    UtilityView mailUV;

    /**
     * It stays null unless setAccountAction is called; any value other than "change_account",
     * including null, takes the auth-code path.
     */
    private String accountAction;

    public void setAccountAction(String action) {
        this.accountAction = action;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_mail;
    }

    @Override
    public void initViews() {

        InputHelper.focus(mailUV.getInputEditText());

    }

    @OnClick(R.id.nextBtn)
    void clickNextBtn() {
        String account = mailUV.getContentText();

        // Nothing is sent unless the text passes RegexHelper.isEmail.
        if (!RegexHelper.isEmail(account)) {
            ToastHelper.showShort(LanguageHelper.getString("apphintcorrectmail", "请输入正确的邮箱"));
            return;
        }

        if ("change_account".equals(accountAction)) {
            // A new presenter is made on each click, and the cast requires the host activity to be
            // an RxAppCompatActivity, otherwise it throws ClassCastException.
            new AccountCheckPresenter((RxAppCompatActivity) getActivity(), this).checkAccount(account);
        } else {
            new AuthCodePresenter((RxAppCompatActivity) getActivity(), this).sendAuthCode(account, 1);
        }
    }

    @Override
    public void onAccountAvailable() {
        Intent intent = new Intent(getActivity(), SendMailActivity.class);
        // The field is read again when the callback runs, so if the user edits the text after
        // tapping next, the edited text is passed on.
        intent.putExtra("ACCOUNT", mailUV.getContentText());
        startActivity(intent);
    }

    @Override
    public void onAuthCodeSent(String msg) {
        LogHelper.debug(TAG, "authCode received");

        Intent intent = new Intent(getActivity(), SendMailActivity.class);
        intent.putExtra("ACCOUNT", mailUV.getContentText());
        startActivity(intent);
    }

    @Override
    public void onAuthCodeFailed(String msg) {
        ToastHelper.showLong(msg);
    }

    @Override
    public void onAccountCheckFailed(String msg) {
        ToastHelper.showLong(msg);
    }
}
