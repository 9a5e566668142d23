/*
 * Records a pass or reject decision on a user's face verification for one genset and submits it.
 * The genset and user come from the intent. The two choices set faceStatus and show the reason box
 * only for a rejection. Submit builds a FaceVO once and sends it through FaceAuditPresenter. On
 * success an event is posted so that subscribed list pages refresh, and the page closes.
 */
package com.galvedex.teslayun.view.activity.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.face.FaceAuditPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸审核
 */
public class FaceAuditActivity extends BaseToolbarActivity implements FaceAuditPresenter.IFaceAudit {

    @BindView(R.id.passIV)
    ImageView passIV;
    @BindView(R.id.noPassIV)
    ImageView noPassIV;
    @BindView(R.id.auditReasonRL)
    RelativeLayout auditReasonRL;
    @BindView(R.id.reasonET)
    MEditText reasonET;

    private GensetVO gensetVO;
    private String faceStatus;//1未通过，2通过
    private FaceAuditPresenter presenter;
    private FaceVO faceVO;
    private User user;

    @Override
    public String setTitleName() {
        return "审核";
    }

    @Override
    public String getTitleLanguageKey() {
        return "faceverify";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_face_audit;
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        user = (User) getIntent().getSerializableExtra(User.class.getName());

        // Pass is preselected, so submitting without tapping either choice approves.
        faceStatus = "2";//默认通过

    }

    @OnClick({R.id.passIV, R.id.yestv})
    void clickPass() {
        passIV.setImageResource(R.drawable.ic_qx_l);
        noPassIV.setImageResource(R.drawable.ic_wx_l);
        faceStatus = "2";

        auditReasonRL.setVisibility(View.GONE);
    }

    @OnClick({R.id.noPassIV, R.id.noTV})
    void clickNoPass() {
        passIV.setImageResource(R.drawable.ic_wx_l);
        noPassIV.setImageResource(R.drawable.ic_qx_l);
        faceStatus = "1";

        // The reason box appears only for a rejection, which is the only case whose reason text is
        // sent.
        auditReasonRL.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submitBtn)
    void clickSubmitBtn() {
        // Nothing is sent unless a genset was passed in.
        if (gensetVO == null) return;

        String s = reasonET.getText().toString().trim();

        if (presenter == null) {
            presenter = new FaceAuditPresenter(this, this);
        }

        // The request object is built once and kept, so a retry after a failure sends the same ids
        // again with the currently chosen status.
        if (faceVO == null) {
            faceVO = new FaceVO();
            faceVO.setUnitId(gensetVO.getId());
            faceVO.setUserId(user.getId());
            // companyId comes from the company currently stored in the local database, not from
            // the intent.
            faceVO.setCompanyId(CompanyDBHelper.getInstance().queryCurrentCompany().getId());
        }

        faceVO.setFaceStatus(faceStatus);
        if ("1".equals(faceStatus)) {
            faceVO.setRemark(s);
        }

        presenter.submitFaceAudit(faceVO);
    }

    @Override
    public void faceAuditSuccess() {
        // This String event reaches the list pages that subscribe to Object and makes them reload.
        EventBus.getDefault().post("提交成功");

        Toaster.showLong(LanguageUtil.getLanguageContent("submitsuccess", "提交成功"));
        finish();
    }

    @Override
    public void faceAuditFailed(String message) {
        Toaster.showLong(message);
    }
}
