/*
 * Reuses the invite-others screen for a genset group. initViewData reads the UnitGroupVO and the
 * company id, creates the presenter, hands it the group and asks it for an invitation. The
 * presenter's inviteSuccess callback then fills in the code, the two checkboxes and the share
 * text. Labels and prompts change depending on whether the group's type equals
 * MergeManagerActivity.MERGE.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.presenter.genset.InviteOthersPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.genset.InviteOthersActivity;

/**
 * 邀请他人
 */
public class MergeInviteActivity extends InviteOthersActivity implements InviteOthersPresenter.IInviteOther {
    private UnitGroupVO groupVO;

    @Override
    public String getTitleLanguageKey() {
        return "appinviteothers";
    }

    @Override
    public String setTitleName() {
        return "邀请他人";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_invite_others;
    }

    @Override
    public void initViewData() {
        groupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        // Reads the id that MergeAddActivity saves under "COMPANY_ID" when a company is picked.
        companyId = SPUtils.getInstance().getLong("COMPANY_ID");
        presenter = new InviteOthersPresenter(this, this);
        checkbox1.setText(LanguageUtil.getLanguageContent("appinviteonlyuseonce"));
        checkbox2.setText(LanguageUtil.getLanguageContent("appinviteneedauth"));
        // checkbox2 is hidden, but inviteSuccess still sets its checked state.
        checkbox2.setVisibility(View.GONE);
        // The group is set before getInvitation, so the request is made for this group.
        presenter.setMergeInvite(groupVO);
        presenter.getInvitation();

        // The UnitGroupVO extra must be present, since getType is called on it here. In both
        // branches, the checkbox1 text set above is replaced.
        if (MergeManagerActivity.MERGE.equals(groupVO.getType())) {
            inviteTitleTV.setTextKey("systemimmediately");
            checkbox1.setText(LanguageUtil.getLanguageContent("systemparallelmess"));
        } else {
            inviteTitleTV.setTextKey("systemgroupnumber");
            checkbox1.setText(LanguageUtil.getLanguageContent("systemgroupmess"));
        }
    }

    @Override
    public void inviteFailed(String message) {

    }

    @Override
    public void inviteSuccess(String code, int once, String needAuth) {
        inviteCodeTV.setText(code);
        // 0 leaves the one-use box unchecked, and any other value, such as 1 or 2, checks it.
        if (once == 0) {
            checkbox1.setChecked(false);
        } else {
            checkbox1.setChecked(true);
        }
        // 是否需要审批
        if ("Y".equals(needAuth)) {
            // Only the exact string "Y" checks the box, so null, "N" or "y" all leave it
            // unchecked.
            checkbox2.setChecked(true);
        } else {
            checkbox2.setChecked(false);
        }
        User user = UserDBHelper.getInstance().queryLoginUser();
        // This needs a logged-in user row, since its name is read. The format receives the user's
        // name, a blank line, the code with a newline, another blank line and a newline, in that
        // order.
        shareText = String.format(LanguageUtil.getLanguageContent("appinviteformatandroid"), user.getName(),
                "\n\n", code + "\n", "\n\n", "\n");
    }

}
