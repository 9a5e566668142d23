/*
 * Lists gensets for one user's face access, with a status icon on each row that acts as a button.
 * If the face status is neither "1" nor "2", the row shows the audit icon, and a tap opens
 * FaceAuditActivity with the genset and the user. Status "1" or "2" shows the remove icon, and a
 * tap asks for confirmation before FaceRemoveGensetPresenter removes that genset for the user. The
 * adapter receives the removal result itself: success posts a string on EventBus and shows a
 * toast, failure only shows a toast. Both paths pass the user stored by setUser.
 */
package com.galvedex.teslayun.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.face.FaceRemoveGensetPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.face.FaceAuditActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸识别的适配器.
 */
public class BlushFaceControlAuditAdapter extends BaseQuickAdapter<GensetVO, BaseViewHolder>
        implements FaceRemoveGensetPresenter.IRemoveFaceRecognition {


    /**
     * Built once in the constructor and reused for every removal request.
     */
    private FaceRemoveGensetPresenter faceRecognitionPresenter;
    /**
     * Set through setUser; passed unchanged to the audit screen and the removal request, including
     * when it is null.
     */
    private User user;

    public void setUser(User user) {
        this.user = user;
    }

    public BlushFaceControlAuditAdapter() {
        super(R.layout.adapter_blush_face_control_audit);
        faceRecognitionPresenter = new FaceRemoveGensetPresenter(mContext, this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetVO item) {
        ImageView iconIV = helper.getView(R.id.iconIV);
        ImageView stateTV = helper.getView(R.id.stateTV);
        GlideUtil.loadServerImage(mContext, item.getUnitPicture(), iconIV, R.drawable.ic_tx);
        helper.setText(R.id.nameTV, item.getUnitName());
        helper.setText(R.id.addressTV, item.getControlModel());
        // Example: status "0" or null shows the audit icon ic_sh; "1" or "2" shows the remove icon
        // ic_yc_h.
        if (!"2".equals(item.getFaceStatus()) && !"1".equals(item.getFaceStatus())) {
            stateTV.setImageResource(R.drawable.ic_sh);
        } else {
            stateTV.setImageResource(R.drawable.ic_yc_h);
        }
        stateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加或者审批
                if (!"2".equals(item.getFaceStatus()) && !"1".equals(item.getFaceStatus())) {
                    // The click checks the status again with the same rule as the icon, so the
                    // action always matches what the row shows.
                    Intent intent = new Intent(mContext, FaceAuditActivity.class);
                    intent.putExtra(GensetVO.class.getName(), item);
                    intent.putExtra(User.class.getName(), user);
                    mContext.startActivity(intent);
                } else {
                    removeGenset(item);
                }
            }
        });
    }


    //移除机组
    private void removeGenset(final GensetVO item) {
        // Only the positive button sends the removal, and it dismisses the dialog first; the
        // negative button just dismisses.
        new AppDialog(mContext)
                .message(LanguageUtil.getLanguageContent("removegenset", "是否移除该机组？"))
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog appDialog) {
                        appDialog.dismiss();
                        // The removal is keyed by genset id plus the stored user; the result
                        // arrives at removeFaceRecognitionSuccess or removeFaceRecognitionFailed.
                        faceRecognitionPresenter.removeFaceRecognition(item.getId(), user);
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog appDialog) {
                        appDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void removeFaceRecognitionSuccess() {
        //通知移除机组成功
        EventBus.getDefault().post("移除成功");
        // Subscribers get the plain string posted above; the toast text comes from the language
        // table with a Chinese fallback.
        Toaster.showLong(LanguageUtil.getLanguageContent("removesuccess", "移除成功"));
    }

    @Override
    public void removeFaceRecognitionFailed(String error) {
        Toaster.showLong(error);
    }
}
