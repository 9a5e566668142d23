/*
 * Lets the user type a company invite code and looks the company up through
 * EnterpriseGetPresenter. The submit click validates the code and sends it with a check flag; the
 * success callback either warns that the user already belongs to the company or opens
 * EnterpriseJoinActivity with it. Failures show the returned message.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseGetPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过企业邀请码加入
 */
public class InputEnterpriseCodeActivity extends BaseToolbarActivity implements EnterpriseGetPresenter.IGetEnterprise {
    private EnterpriseGetPresenter presenter;


    private EditText editText;


    @BindView(R.id.inputMailUV)
    UtilityView inputMailUV;
    @BindView(R.id.titleMT)
    MTextView titleMT;
    @BindView(R.id.contentTV)
    MTextView contentTV;

    @Override
    public int contentViewResID() {
        // Uses the genset code input layout, with its texts replaced in initViewData.
        return R.layout.activity_input_genset_code;
    }

    @Override
    public void initViewData() {
        // The presenter must exist before the first submit click.
        presenter = new EnterpriseGetPresenter(this, this);
        // Title, tips and hint are set from language keys.
        titleMT.setTextKey("appinputenterpriseinvitecode");
        contentTV.setTextKey("appinputenterpriseinvitecodetips");
        inputMailUV.setContentHintText(LanguageUtil.getLanguageContent("apphintjoincode"));
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        String companyCode = inputMailUV.getContentText();
        // Empty input shows the hint text as a toast and sends no request.
        if (StringUtils.isEmpty(companyCode)) {
            Toaster.showLong(LanguageUtil.getLanguageContent("apphintjoincode"));
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // The code is sent as inviteCode, with checkFlag set to "Y".
        param.put("inviteCode", companyCode);
        param.put("checkFlag", "Y");
        presenter.getCompanyByIdOrCode(param);
    }

    @Override
    public void getEnterpriseSuccess(Company company) {
        // When the response marks the company as one the user already belongs to, the user stays
        // on this screen and sees a warning.
        if(company.isExitCompany()){
            Toaster.showLong(LanguageUtil.getLanguageContent("usercompanyexistsv5"));
        }else {
            // The looked-up company goes to the join screen under Company's class name.
            startActivity(new Intent(this, EnterpriseJoinActivity.class)
                    .putExtra(Company.class.getName(), company));
        }
    }

    @Override
    public void getEnterpriseFailed(String message) {
        Toaster.showLong(message);
    }

    @Override
    public String getTitleLanguageKey() {
        return "appjoinenterprisebyinvitecode";
    }

    @Override
    public String setTitleName() {
        return "通过企业邀请码加入";
    }
}
