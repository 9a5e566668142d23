/*
 * Shows a prompt that names the cloud from the GensetAddResultVO in the launching intent and asks
 * whether to switch to it. The switch button closes this screen and opens EnterpriseSelectActivity
 * with the same GensetAddResultVO, and the cancel button only closes the screen.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 点击启用或者切换企业
 */
public class EnterpriseSwitchActivity extends BaseToolbarActivity {

    @BindView(R.id.infoTV)
    MTextView infoTV;
    @BindView(R.id.switchBtn)
    MButton switchBtn;
    @BindView(R.id.cancelBtn)
    MButton cancelBtn;
    private GensetAddResultVO gensetAddResultVO;


    @Override
    public void initViewData() {
        // The launching intent must carry a GensetAddResultVO under its class name, since the next
        // line reads its cloud name.
        gensetAddResultVO = (GensetAddResultVO) getIntent().getSerializableExtra(GensetAddResultVO.class.getName());
        // Two localized pieces surround the cloud name, and their fallback texts carry the
        // brackets and line breaks.
        infoTV.setText(LanguageUtil.getLanguageContent("appcatbelong","云猫属于【")+gensetAddResultVO.getCloudName()+LanguageUtil.getLanguageContent("appcatchangeenterprise","】\n是否切换到该企业云\n再添加机组?"));
    }

    @OnClick(R.id.switchBtn)
    void clickSwitchBtn(){
        finish();
        Intent intent = new Intent(this, EnterpriseSelectActivity.class);
        // Passing the result on makes EnterpriseSelectActivity keep the genset result and leave
        // addIV as it is.
        intent.putExtra(GensetAddResultVO.class.getName(), gensetAddResultVO);
        startActivity(intent);
    }

    @OnClick(R.id.cancelBtn)
    void clickCancelBtn(){
        finish();
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_enterprise_switch;
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public String setTitleName() {
        return null;
    }
}
