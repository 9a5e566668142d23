/*
 * Fetches an invite code for the genset and lets the user share it. initViewData builds
 * InviteOthersPresenter, gives it the genset and an auth flag of "N", then requests an invitation.
 * The presenter reports back through inviteSuccess, which fills in the code, syncs both checkboxes
 * and builds shareText. The copy, WeChat, email and Facebook buttons all send that shareText.
 * Checkbox taps do not read the box state here; they call presenter toggles.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.InviteOthersPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.ShareUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.user.SendMailActivity;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * describe：邀请他人
 */
public class InviteOthersActivity extends BaseToolbarActivity implements InviteOthersPresenter.IInviteOther {
    @BindView(R.id.checkbox1)
    protected CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    protected CheckBox checkbox2;
    @BindView(R.id.inviteTitleTV)
    protected MTextView inviteTitleTV;
    @BindView(R.id.inviteCodeTV)
    protected MTextView inviteCodeTV;

    protected GensetVO gensetVO;
    protected Long companyId;
    protected InviteOthersPresenter presenter;
    protected String shareText;

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        // The company id comes from SPUtils storage, not from the intent that started this screen.
        companyId = SPUtils.getInstance().getLong("COMPANY_ID");
        presenter = new InviteOthersPresenter(this, this);
        checkbox1.setText(LanguageUtil.getLanguageContent("appinviteonlyuseonce"));
        checkbox2.setText(LanguageUtil.getLanguageContent("appinviteneedauth"));
        // The genset and flag are handed to the presenter before getInvitation is called.
        presenter.setGensetInvite(gensetVO);
        presenter.setAppFlag("N");
        presenter.getInvitation();
    }

    @OnClick({R.id.checkbox1, R.id.checkbox2, R.id.copyInfoMT, R.id.weChatMT, R.id.emailMT, R.id.facebookMT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox1:
                // A tap only tells the presenter to toggle. The checked state shown is overwritten
                // by inviteSuccess whenever the presenter reports the invite again.
                presenter.setMaxUseCount();
                break;
            case R.id.checkbox2:
                presenter.setAppFlag();
                break;
            case R.id.copyInfoMT:
                // shareText is assigned only in inviteSuccess, so every share button uses the text
                // built from the latest successful invite.
                Utils.copy(this, shareText);
                Toaster.showLong(LanguageUtil.getLanguageContent("appcopyinvitetextsuccess"));
                break;
            case R.id.weChatMT:
                ShareUtils.setArgsForShareParams(Wechat.NAME,shareText);
                break;
            case R.id.emailMT:
                // The email screen receives the whole invite text under the TITLE_KEY extra.
                startActivity(new Intent(this, SendMailActivity.class).putExtra("TITLE_KEY", shareText));
                break;
            case R.id.facebookMT:
                // For Facebook the text is not passed to openFaceBook. It is copied to the
                // clipboard and a toast tells the user so before the app is opened.
                Utils.copy(this, shareText);
                Toaster.showLong(LanguageUtil.getLanguageContent("appcopyfacebookinvitetextsuccess"));
                ShareUtils.openFaceBook(this);
                break;
        }
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_invite_others;
    }


    @Override
    public String setTitleName() {
        return "邀请他人";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appinviteothers";
    }

    @Override
    public void inviteSuccess(String inviteCode, int useCount, String authFlag) {
        inviteCodeTV.setText(inviteCode);
        // A useCount of 0 unchecks the single-use box, and any other value, including a negative
        // one, checks it.
        if (useCount == 0) {
            checkbox1.setChecked(false);
        } else {
            checkbox1.setChecked(true);
        }
        // Only the exact string "Y" checks the auth box; null or any other value leaves it
        // unchecked.
        if ("Y".equals(authFlag)) {
            checkbox2.setChecked(true);
        } else {
            checkbox2.setChecked(false);
        }
        User user = UserDBHelper.getInstance().queryLoginUser();
        // The localized template is filled with five arguments: the logged-in user's name, a
        // blank-line separator, the code followed by a newline, another blank-line separator, and
        // a newline.
        shareText = String.format(LanguageUtil.getLanguageContent("appinviteformatandroid"), user.getName(), "\n\n", inviteCode + "\n", "\n\n", "\n");
    }

    @Override
    public void inviteFailed(String msg) {

    }
}
