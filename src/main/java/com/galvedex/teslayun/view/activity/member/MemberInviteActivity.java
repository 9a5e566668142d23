/*
 * Screen for inviting a member by email or by SMS, chosen by the "member_invite_type" extra read
 * in onCreate. Setup starts a role load through MemberRolePresenter; onRolesLoaded preselects the
 * first role and builds the role choice popup, and onRoleSelected replaces that choice. The send
 * button validates the typed account and the selected role before handing them to
 * MemberInvitePresenter, which reports back through showInviteDialog or showToast. If loading
 * roles fails, showRetryDialog lets the user reload the roles or close the screen.
 */
package com.galvedex.teslayun.view.activity.member;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MemberRoleVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.popup.PopupWindowRoleChoice;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.List;

import unnamed.KeyboardHelper;
import unnamed.LanguageHelper;
import unnamed.MemberInvitePresenter;
import unnamed.MemberRolePresenter;
import unnamed.PhoneHelper;
import unnamed.RegexHelper;
import unnamed.StringHelper;
import unnamed.TipDialog;
import unnamed.ToastHelper;

/**
 * 成员邀请 邮箱/短信邀请
 */

public class MemberInviteActivity extends BaseToolbarActivity implements
        PopupWindowRoleChoice.OnRoleChoiceListener,
        MemberInvitePresenter.Callback,
        MemberRolePresenter.Callback {

    @BindView(R.id.inputUV)
    UtilityView inputUV;
    @BindView(R.id.ruleUV)
    UtilityView ruleUV;
    @BindView(R.id.sendBtn)
    MButton sendBtn;

    private MemberInvitePresenter invitePresenter;
    private MemberRolePresenter rolePresenter;

    private PopupWindowRoleChoice roleChoicePopup;
    private String inviteType;

    private MemberRoleVO selectedRole;

    private TipDialog inviteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so inviteType is already set if the
        // superclass's onCreate calls getTitleText or initViews.
        inviteType = getIntent().getStringExtra("member_invite_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        String inviteByMail = LanguageHelper.getString("memberinvitebyemailsmall", "邮件邀请");
        String inviteBySMS = LanguageHelper.getString("memberinvitebysmssmall", "短信邀请");

        // Only the exact value "member_invite_email" gives the email title; any other value,
        // including a missing extra (null), gives the SMS title, and calling equals on the literal
        // keeps a null inviteType from throwing.
        return "member_invite_email".equals(inviteType) ? inviteByMail : inviteBySMS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_invite;
    }

    @Override
    public void initViews() {
        // The same rule as the title applies: anything but the email value sets up the phone form
        // and switches the input to the phone keyboard.
        if ("member_invite_email".equals(inviteType)) {
            inputUV.getTitleTextView().setText(LanguageHelper.getString("memberemail", "邮件"));
            inputUV.setContentHintText(LanguageHelper.getString("appinputmail", "请输入邮件"));
        } else {
            inputUV.getTitleTextView().setText(LanguageHelper.getString("systemphone", "手机号"));
            inputUV.setContentHintText(LanguageHelper.getString("apphintphonenum", "请输入手机号"));
            inputUV.getInputEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Each presenter receives this activity both as its context and as its callback.
        invitePresenter = new MemberInvitePresenter(this, this);
        rolePresenter = new MemberRolePresenter(this, this);
        // Until onRolesLoaded runs, selectedRole and roleChoicePopup stay null, so sending is
        // refused and the role row does nothing.
        rolePresenter.loadRoles();

        // The dialog is built once and shown again after each successful invite: "no" closes the
        // screen, while "yes" only clears the input, so the selected role carries over to the next
        // invite.
        inviteDialog = new TipDialog(this)
                .withTitle(LanguageHelper.getString("appalreadysend", "已发送邀请"))
                .withMessage(LanguageHelper.getString("appcontinueother", "是否继续邀请其他人?"))
                .withNegativeButton(R.string.no, new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .withPositiveButton(R.string.yes, new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(TipDialog dialog) {
                        dialog.dismiss();
                        inputUV.getInputEditText().setText("");
                    }
                });
    }

    @Override
    public String getRightText() {
        return null;
    }

    @OnClick(R.id.ruleUV)
    void clickRuleUV(View view) {
        KeyboardHelper.hideSoftInput(MemberInviteActivity.this);
        // Does nothing until onRolesLoaded has run at least once.
        if (roleChoicePopup == null) {
            return;
        }
        roleChoicePopup.showPopup(view);
    }

    @OnClick(R.id.sendBtn)
    void clickSendBtn() {
        KeyboardHelper.hideSoftInput(MemberInviteActivity.this);

        // Checks run in order (empty input, then format for the chosen type, then a role), and the
        // first failure shows a toast and returns before any request is made. For example, "abc"
        // in email mode passes the empty check but fails RegexHelper.isEmail and shows the
        // correct-mail hint.
        String account = inputUV.getContentText();
        if (StringHelper.isEmpty(account)) {
            if ("member_invite_email".equals(inviteType)) {
                ToastHelper.showLong(LanguageHelper.getString("apphintmaile", "请输入邮箱"));
            } else {
                ToastHelper.showLong(LanguageHelper.getString("apphintphonenum", "请输入手机号"));
            }
            return;
        }

        if ("member_invite_email".equals(inviteType)) {
            if (!RegexHelper.isEmail(account)) {
                ToastHelper.showLong(LanguageHelper.getString("apphintcorrectmail", "请输入正确的邮箱"));
                return;
            }
        } else {
            if (!PhoneHelper.isMobile((CharSequence) account)) {
                ToastHelper.showLong(LanguageHelper.getString("apphintphone", "请输入正确的手机号"));
                return;
            }
        }

        // selectedRole is still null if roles never loaded or came back as an empty list and the
        // user has not picked one.
        if (selectedRole == null) {
            ToastHelper.showLong(LanguageHelper.getString("appselectpermission", "请选择权限"));
            return;
        }

        // Only the role's id goes to the presenter, together with the account text.
        invitePresenter.sendInvite(account, selectedRole.getId());
    }

    /**
     * Left empty, so the start of a presenter request changes nothing on this screen.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void showInviteDialog() {
        inviteDialog.show();
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showLong(msg);
    }


    @Override
    public void onRolesLoaded(List<MemberRoleVO> roles) {
        // A null or empty list leaves selectedRole as it was, which is null on the first load. A
        // later reload replaces any earlier choice with the first role. The popup is built from
        // the list either way.
        if (roles != null && roles.size() > 0) {
            selectedRole = roles.get(0);
            ruleUV.setContentText(selectedRole.getViewName());
        }
        roleChoicePopup = new PopupWindowRoleChoice(this, roles, this);
    }

    /**
     * Left empty, so this failure callback shows nothing here; messages reach the user only
     * through showToast or showRetryDialog.
     */
    @Override
    public void onRequestFailed(String msg) {

    }

    @Override
    public void showRetryDialog(String msg) {
        // The dialog cannot be dismissed by back or outside taps, so the user must pick: cancel
        // closes the screen, and try again calls loadRoles once more, which calls onRolesLoaded
        // again if it succeeds.
        TipDialog retryDialog = new TipDialog(this)
                .withMessage(msg)
                .withNegativeButton(R.string.cancel, new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).withPositiveButton(R.string.try_again, new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(TipDialog dialog) {
                        dialog.dismiss();
                        rolePresenter.loadRoles();
                    }
                });
        retryDialog.setCancelable(false);
        retryDialog.show();
    }

    @Override
    public void onRoleSelected(MemberRoleVO role) {
        // The label and the stored role change together, so the role shown is the one whose id
        // sendInvite would use.
        ruleUV.setContentText(role.getViewName());
        this.selectedRole = role;
    }
}
