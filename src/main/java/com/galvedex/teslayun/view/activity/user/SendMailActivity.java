/*
 * Sends an invitation to an address the user types, in one of two modes chosen from the titleName
 * extra. If titleName equals the localized multi-invite text, the screen relabels itself, accepts
 * any non-empty input and calls inviteUserAdd. Otherwise it requires an email and calls
 * inviteMember, with the TITLE_KEY extra as the message. MemberInvitePresenter reports back
 * through IMemberInvite: success shows a toast for the current mode and closes the screen, and
 * failure shows the message it receives.
 */
package com.galvedex.teslayun.view.activity.user;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.presenter.member.MemberInvitePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

public class SendMailActivity extends BaseToolbarActivity implements MemberInvitePresenter.IMemberInvite {

    @BindView(R.id.inputMailUV)
    UtilityView inputMailUV;
    @BindView(R.id.titleMT)
    MTextView titleMT;
    @BindView(R.id.remakeMT)
    MTextView remakeMT;
    private MemberInvitePresenter presenter;
    /**
     * The TITLE_KEY extra, sent unchanged as the invite message in single-member mode.
     */
    private String message;
    private String titleName = "";
    private String account;
    private int inviteType = 0;//0-邀请成员   1-邀请批量成为用户

    @Override
    public int contentViewResID() {
        return R.layout.activity_send_mail;
    }

    @Override
    public String setTitleName() {
        return titleName;
    }

    @Override
    public String getTitleLanguageKey() {
        return titleName;
    }

    @Override
    public void initViewData() {
        presenter = new MemberInvitePresenter(this, this);
        message = getIntent().getStringExtra("TITLE_KEY");
        // Callers may leave titleName out (InviteOthersActivity passes only TITLE_KEY); it then reads
        // as "", which is the one-member invite.
        titleName = StringUtils.null2Length0(getIntent().getStringExtra("titleName"));
        // The mode is chosen by comparing with translated text. The caller must therefore pass the
        // string exactly as the current language renders it.
        if (titleName.equals(LanguageUtil.getLanguageContent("appmutilinviteuser"))) {
            titleMT.setText(LanguageUtil.getLanguageContent("appinputtoinviteinformation"));
            remakeMT.setText(LanguageUtil.getLanguageContent("unitinviteprompt"));
            inputMailUV.setContentHintText(LanguageUtil.getLanguageContent("loginaccount"));
            inviteType = 1;
        } else {
            inviteType = 0;
        }
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        String address = inputMailUV.getContentText();
        // Repeats the same titleName test as initViewData on every tap.
        if (titleName.equals(LanguageUtil.getLanguageContent("appmutilinviteuser"))) {
            // Multi mode checks only for empty input. For example, an account name without "@" is
            // accepted.
            if (StringUtils.isEmpty(address)) {
                Toaster.showLong(LanguageUtil.getLanguageContent("appinputtoinviteinformation"));
            } else {
                presenter.inviteUserAdd(address);
            }
        } else {
            if (!RegexUtils.isEmail(address)) {
                Toaster.showLong(LanguageUtil.getLanguageContent("apphintcorrectmail"));
            } else {
                presenter.inviteMember(address, message);
            }
        }

    }

    @Override
    public void inviteMemberSuccess() {
        if (titleName.equals(LanguageUtil.getLanguageContent("appmutilinviteuser"))) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitinvitationtoconfirm"));
        } else {
            Toaster.showLong(LanguageUtil.getLanguageContent("systememilsendsuccess"));
        }
        // Closes the screen only on success. On failure the screen stays open with the input kept.
        finish();
    }

    @Override
    public void inviteMemberFailed(String msg) {
        Toaster.showLong(msg);
    }
}
