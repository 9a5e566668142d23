/*
 * Shows which account the logged-in user has and what can be done with it. initViewData reads the
 * stored login user and picks one of three layouts. A company manager sees the company icon and
 * the current company's invite code, and gets no change button. An email or phone account gets a
 * matching icon and hint, plus a text on changing accounts. The change button opens the register
 * screen in account-change mode.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.user.RegisterActivity;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;

public class CurrentAccountInfoActivity extends BaseToolbarActivity {
    @BindView(R.id.changeBtn)
    MButton changeBtn;
    @BindView(R.id.iconIV)
    ImageView iconIV;
    @BindView(R.id.currentHintTV)
    MTextView currentHintTV;
    @BindView(R.id.phoneTV)
    MTextView phoneTV;
    @BindView(R.id.showContentTV)
    MTextView showContentTV;

    @Override
    public String setTitleName() {
        return "";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_current_account_info;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public void initViewData() {
        // Assumes a login user row exists; a null here would fail on the role check just below.
        User user = UserDBHelper.getInstance().queryLoginUser();
        // The role is compared exactly, and the constant is on the left so a null role type falls
        // through to the personal-account branch.
        if ("COMPANY_MANAGER".equals(user.getRoleType())) {
            iconIV.setImageResource(R.drawable.icon_qiye);
            // Hiding the button is the only thing that keeps company managers out of
            // clickChangeBtn, since a GONE view cannot be clicked.
            changeBtn.setVisibility(View.GONE);
            currentHintTV.setText(LanguageUtil.getLanguageContent("accurententerpise", "你当前的账号是企业账号"));
            //企业邀请码
            String contentTV = LanguageUtil.getLanguageContent("enterpiseinvite", "企业邀请码：");
            // Needs a stored current company for this user; the invite code is appended straight
            // after the translated label, so a null code would show as the text "null".
            String currentInviteCode = CompanyDBHelper.getInstance().queryCurrentCompany().getInviteCode();
            showContentTV.setText(contentTV + currentInviteCode);
        } else {
            String hintContent;
            String changeAccountContent;
            if (RegexUtils.isEmail(user.getUserAccount())) {
                iconIV.setImageResource(R.drawable.icon_yifasong);
                hintContent = LanguageUtil.getLanguageContent("appyouremail", "你当前的账号是邮箱");
                changeAccountContent = LanguageUtil.getLanguageContent("appchangemail", "如果你的邮箱已发生改变");
            } else {
                iconIV.setImageResource(R.drawable.icon_shouji);
                hintContent = LanguageUtil.getLanguageContent("appacurrentphone", "你当前的账号是手机号");
                changeAccountContent = LanguageUtil.getLanguageContent("appchangephone", "如果你的手机号已发生改变");
            }
            currentHintTV.setText(hintContent);

            //更换账号
            String showContent = changeAccountContent+"\n" + LanguageUtil.getLanguageContent("appchangeaccount", "你可以更换账号更换后,\n" +
                    "账号所涉及的权限和数据不变,\n" +
                    "新账号必须选择未注册过的手机号或邮箱");
            showContentTV.setText(showContent);
        }
        // Runs on every branch, so the raw account string is shown for company and personal
        // accounts alike.
        phoneTV.setText(user.getUserAccount());
    }

    @OnClick(R.id.changeBtn)
    void clickChangeBtn() {
        // Reuses the register screen and passes REGISTER_OR_CHANGE_ACCOUNT set to change_account
        // on the intent.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("REGISTER_OR_CHANGE_ACCOUNT", "change_account");
        startActivity(intent);
    }
}
