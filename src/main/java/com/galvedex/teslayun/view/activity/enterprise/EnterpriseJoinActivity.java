/*
 * Lets the user join an enterprise, either one passed in through the intent or one found by its
 * invite code. initViewData picks the mode: with a company, the details block is shown at once;
 * without one, only the code input is shown and clickSearchBtn asks getPresenter for the company.
 * getEnterpriseSuccess then stores and shows that company unless the user already belongs to it.
 * clickJoinBtn sends the user id, the company id and the invite code to joinPresenter, and a
 * success leaves the screen.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseGetPresenter;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseJoinPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入企业云
 * Shows the enterprise passed as K(Company) and sends the join request for it. Opened without a
 * company (manual entry from the scan screen or the enterprise search), the user first looks the
 * enterprise up by its invite code.
 */
public class EnterpriseJoinActivity extends BaseToolbarActivity implements EnterpriseJoinPresenter.IJoinOrSwitch,
        EnterpriseGetPresenter.IGetEnterprise {

    @BindView(R.id.inputLL)
    LinearLayout inputLL;
    @BindView(R.id.inviteCodeUV)
    UtilityView inviteCodeUV;
    @BindView(R.id.companyLL)
    LinearLayout companyLL;
    @BindView(R.id.logoIV)
    ImageView logoIV;
    @BindView(R.id.cloudNameTV)
    MTextView cloudNameTV;
    @BindView(R.id.companyNameTV)
    MTextView companyNameTV;
    @BindView(R.id.inviteCodeTV)
    MTextView inviteCodeTV;
    @BindView(R.id.joinBtn)
    MButton joinBtn;

    /**
     * Null until it is passed in or found by a search; clickJoinBtn does nothing while it is null.
     */
    private Company company;
    private EnterpriseJoinPresenter joinPresenter;
    private EnterpriseGetPresenter getPresenter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_enterprise_join;
    }

    @Override
    public String setTitleName() {
        return "加入企业云";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appjoinenterprise2";
    }

    @Override
    public void initViewData() {
        joinPresenter = new EnterpriseJoinPresenter(this, this);
        getPresenter = new EnterpriseGetPresenter(this, this);
        inviteCodeUV.setTitleText(LanguageUtil.getLanguageContent("unitinvitecode", "邀请码"));
        inviteCodeUV.setContentHintText(LanguageUtil.getLanguageContent("apphintjoincode", "请输入邀请码"));
        company = (Company) getIntent().getSerializableExtra(Company.class.getName());
        // Without a company the screen starts in manual mode: only the code input is shown.
        if (company == null) {
            inputLL.setVisibility(View.VISIBLE);
            companyLL.setVisibility(View.GONE);
        } else {
            inputLL.setVisibility(View.GONE);
            // In intent mode the input block stays hidden, so the user cannot search for a
            // different enterprise.
            showCompany();
        }
    }

    private void showCompany() {
        // showCompany turns the company block on but leaves inputLL as it is, so after a search
        // both blocks are visible.
        companyLL.setVisibility(View.VISIBLE);
        GlideUtil.loadServerCircleImage(this, company.getLogUrl(), logoIV, R.drawable.logo_dl);
        cloudNameTV.setText(company.displayCloudName());
        companyNameTV.setText(company.displayCompanyName());
        // A null invite code shows as an empty value after the label instead of the word null.
        inviteCodeTV.setText(LanguageUtil.getLanguageContent("unitinvitecode", "邀请码") + "：" + (company.getInviteCode() == null ? "" : company.getInviteCode()));
    }

    /**
     * Manual mode: looks the enterprise up by the typed code; the answer also tells whether the
     * user is already a member.
     */
    @OnClick(R.id.searchBtn)
    void clickSearchBtn() {
        KeyboardUtils.hideSoftInput(this);
        String code = inviteCodeUV.getContentText();
        if (StringUtils.isEmpty(code)) {
            Toaster.showLong(LanguageUtil.getLanguageContent("apphintjoincode", "请输入邀请码"));
            return;
        }
        // The code is trimmed before the lookup.
        getPresenter.getUserCompany(code.trim());
    }

    @OnClick(R.id.joinBtn)
    void clickJoinBtn() {
        if (company == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The user comes from the logged-in record in the database, and the invite code sent is
        // the company's own code, not the typed text.
        map.put("userId", UserDBHelper.getInstance().queryLoginUser().getId());
        map.put("id", company.getId());
        map.put("inviteCode", company.getInviteCode());
        joinPresenter.joinOrSwitch(map);
    }

    @Override
    public void getEnterpriseSuccess(Company company) {
        // A company the user already belongs to is not stored, so the join button keeps whatever
        // company was shown before, or none.
        if (company.isExitCompany()) {
            Toaster.showLong(LanguageUtil.getLanguageContent("usercompanyexistsv5", "您已是该企业的成员"));
        } else {
            this.company = company;
            showCompany();
        }
    }

    @Override
    public void getEnterpriseFailed(String error) {
        // EnterpriseGetPresenter.getUserCompany already shows the message.
    }

    /**
     * A join is a request the enterprise's manager reviews, so the user only gets the notice and
     * goes back to the main screen.
     */
    @Override
    public void joinOrSwitchSuccess(Company company) {
        Toaster.showLong(LanguageUtil.getLanguageContent("systemoperatesuccessfullywaitreview", "操作成功，请等待审核"));
        // After the notice, AppManager.finishToActivity is asked for MainActivity, and this screen
        // then finishes itself.
        AppManager.getAppManager().finishToActivity(MainActivity.class);
        finish();
    }

    @Override
    public void joinOrSwitchFailed(String error) {
        // EnterpriseJoinPresenter already shows the message.
    }
}
