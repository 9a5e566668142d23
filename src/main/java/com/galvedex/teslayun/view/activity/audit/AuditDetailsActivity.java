/*
 * Fills a fixed details layout from the AuditListVO in the intent: the applicant's photo and name,
 * the creation time, a type line made of a localized label plus the data name, and a colored
 * status label. Every text comes from LanguageUtil, with a Chinese fallback. WaitAuditActivity
 * calls this method first and then reads the protected auditListVO that it sets.
 */
package com.galvedex.teslayun.view.activity.audit;

import android.widget.ImageView;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.manager.AuditListVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 审核详情
 * Read-only view of one review request passed as K(AuditListVO): who applied, when, for what, and
 * how it was decided.
 */
public class AuditDetailsActivity extends BaseToolbarActivity {

    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameTV)
    MTextView nameTV;
    @BindView(R.id.timeTV)
    MTextView timeTV;
    @BindView(R.id.typeTV)
    MTextView typeTV;
    @BindView(R.id.stateTV)
    MTextView stateTV;

    /**
     * Protected so WaitAuditActivity can submit the same object; null when no extra was passed.
     */
    protected AuditListVO auditListVO;

    @Override
    public int contentViewResID() {
        return R.layout.activity_audit_details;
    }

    @Override
    public String setTitleName() {
        return "审核详情";
    }

    @Override
    public String getTitleLanguageKey() {
        return "auditdetails";
    }

    @Override
    public void initViewData() {
        auditListVO = (AuditListVO) getIntent().getSerializableExtra(AuditListVO.class.getName());
        // Without the extra the views keep their layout defaults.
        if (auditListVO == null) return;
        GlideUtil.loadServerCircleImage(this, auditListVO.getHeadUrl(), headIV, R.drawable.icon_morentouxiang);
        // Falls back to the user name when the login name is empty, as the audit list does.
        nameTV.setText(!StringUtils.isEmpty(auditListVO.getLoginUserName()) ? auditListVO.getLoginUserName() : auditListVO.getUserName());
        timeTV.setText(auditListVO.getCreateDate_str());
        // Type 5 is a join request, type 2 a face scan, every other type an add request.
        if (auditListVO.getTypeId() == 5) {
            // Example: type 5 with data name "A" shows the join label, a colon, then "A", with no
            // space between them.
            typeTV.setText(LanguageUtil.getLanguageContent("appapplyjoin", "申请加入") + ":" + auditListVO.getDataName());
        } else if (auditListVO.getTypeId() == 2) {
            typeTV.setText(LanguageUtil.getLanguageContent("systemscanface", "刷脸") + ":" + auditListVO.getDataName());
        } else {
            typeTV.setText(LanguageUtil.getLanguageContent("appapplyadd", "申请添加") + ":" + auditListVO.getDataName());
        }
        // "1" not passed, "2" passed, anything else still pending.
        if ("1".equals(auditListVO.getStatus())) {
            stateTV.setTextColor(getResources().getColor(R.color.status_red));
            stateTV.setText(LanguageUtil.getLanguageContent("websiteauditnotpassed", "未通过"));
        } else if ("2".equals(auditListVO.getStatus())) {
            stateTV.setTextColor(getResources().getColor(R.color.green));
            stateTV.setText(LanguageUtil.getLanguageContent("auditpass", "已通过"));
        } else {
            stateTV.setTextColor(getResources().getColor(R.color.gray_dark));
            stateTV.setText(LanguageUtil.getLanguageContent("websitependingreview", "待审核"));
        }
    }
}
