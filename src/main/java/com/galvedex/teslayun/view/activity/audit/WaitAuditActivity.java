/*
 * Adds a pass / no-pass choice to the details screen. Each option's icon or label swaps the two
 * icons and sets status. Submit writes status into the shared auditListVO and hands it to an
 * AuditListPresenter, which is created on the first submit.
 */
package com.galvedex.teslayun.view.activity.audit;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.presenter.manager.AuditListPresenter;

/**
 * 待审核
 * A pending review request (status "0"): the details plus a pass / no-pass choice. Submitting sends
 * the request back with the chosen status; the presenter then tells the audit lists, closes this
 * screen and confirms.
 */
public class WaitAuditActivity extends AuditDetailsActivity {

    @BindView(R.id.passIV)
    ImageView passIV;
    @BindView(R.id.noPassIV)
    ImageView noPassIV;

    /**
     * Sent as a string: "1" rejects and "2" approves.
     */
    private String status;//1未通过，2通过
    /**
     * Created on the first submit with the status the request had at that moment, read before it
     * is overwritten.
     */
    private AuditListPresenter presenter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_wait_audit;
    }

    @Override
    public String setTitleName() {
        return "审核";
    }

    @Override
    public String getTitleLanguageKey() {
        return "faceverify";
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Approval is the default, so submitting without a choice sends "2".
        status = "2";//默认通过
    }

    @OnClick({R.id.passIV, R.id.passTV})
    void clickPass() {
        // The two icons swap drawables, so one marks the chosen option and the other the option
        // not chosen.
        passIV.setImageResource(R.drawable.ic_qx_l);
        noPassIV.setImageResource(R.drawable.ic_wx_l);
        status = "2";
    }

    @OnClick({R.id.noPassIV, R.id.noPassTV})
    void clickNoPass() {
        passIV.setImageResource(R.drawable.ic_wx_l);
        noPassIV.setImageResource(R.drawable.ic_qx_l);
        status = "1";
    }

    @OnClick(R.id.submitBtn)
    void clickSubmitBtn() {
        // Submitting does nothing when no request was passed in.
        if (auditListVO == null) return;
        if (presenter == null) {
            presenter = new AuditListPresenter(this, auditListVO.getStatus(), null);
        }
        // The VO is changed in place, so a second submit sends the same object carrying the
        // current choice.
        auditListVO.setStatus(status);
        presenter.appUserReview(auditListVO);
    }
}
