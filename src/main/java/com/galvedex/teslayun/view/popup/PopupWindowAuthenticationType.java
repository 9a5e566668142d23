/*
 * Offers two ways to authorize a remote command for a genset: face recognition or a control code.
 * Each tap closes the popup and asks CheckMessagePresenter to check, and the answer comes back
 * through this class's callbacks. On the code path, the popup either opens
 * RemoteControlCodeActivity or posts a RemoteControlEB on EventBus at once. On the face path, it
 * branches on the face status from the server to one of three outcomes: a pending notice, an apply
 * dialog, or a camera permission check followed by FaceRecognitionActivity. The genset, the
 * command and both presenters are held in fields and shared by every callback.
 */
package com.galvedex.teslayun.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.face.FaceRecognitionPresenter;
import com.galvedex.teslayun.presenter.real.CheckMessagePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.face.FaceRecognitionActivity;
import com.galvedex.teslayun.view.activity.real.RemoteControlCodeActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 远程认证方式选择弹窗
 */
public class PopupWindowAuthenticationType extends BasePopupWindow implements CheckMessagePresenter.ICheckMessage
        , FaceRecognitionPresenter.ISubmitFaceRecognition {

    @BindView(R.id.blushFaceLL)
    LinearLayout blushFaceLL;

    private GensetVO gensetVO;
    private FaceRecognitionPresenter presenter;
    private CheckMessagePresenter checkMessagePresenter;
    private String controlCommand;

    /**
     * controlCommand may be blank. It is put into a started activity's intent only when not blank,
     * but it goes into the posted event as given. blushFaceLL is read here, so the views must
     * already be bound once super(context) returns.
     */
    public PopupWindowAuthenticationType(Context context, GensetVO gensetVO, String controlCommand) {
        super(context);
        this.gensetVO = gensetVO;
        presenter = new FaceRecognitionPresenter(context, this);
        checkMessagePresenter = new CheckMessagePresenter(context, this);
        this.controlCommand = controlCommand;
        //默认机组隐藏刷脸远程
        if (gensetVO.isDefault()) {
            blushFaceLL.setVisibility(View.GONE);
        }
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_authentication_type;
    }

    @OnClick(R.id.blushFaceLL)
    void clickBlushFaceLL() {
        dismiss();
        //使用刷脸远程
        checkMessagePresenter.checkMessageFace(gensetVO.getHostId(), gensetVO.getId());
    }

    @OnClick(R.id.controlCodeLL)
    void clickControlCodeLL() {
        dismiss();
        //使用控制码远程
        checkMessagePresenter.checkMessageCode(gensetVO.getHostId(), gensetVO.getId(), 0);
    }

    @Override
    public void checkMessageCodeSuccess(Boolean data) {
        if (data) {
            Intent intent = new Intent(context, RemoteControlCodeActivity.class);
            intent.putExtra(GensetVO.class.getName(), gensetVO);
            if (StringUtils.isNotBlank(controlCommand)) {
                intent.putExtra("controlCommand", controlCommand);
            }
            context.startActivity(intent);
        } else {
            //无需输入控制码，直接发送远程控制事件
            RemoteControlEB event = new RemoteControlEB(true, null, controlCommand, gensetVO.getClassType());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void checkMessageCodeFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    @Override
    public void checkMessageFaceSuccess(FaceVO faceVO) {
        if (faceVO != null) {
            if (StringUtils.isBlank(faceVO.getFaceStatus())) {
                showNoAuditDialog(faceVO);
            } else if ("0".equals(faceVO.getFaceStatus())) {
                new AppDialog(context).message(LanguageUtil.getLanguageContent("blushfaceaudit", "刷脸申请审核中..."))
                        .centerBtn(LanguageUtil.getLanguageContent("systemtipbtn", "知道了"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if ("1".equals(faceVO.getFaceStatus())) {
                showNoAuditDialog(faceVO);
            } else if ("2".equals(faceVO.getFaceStatus())) {
                if (StringUtils.isNotBlank(faceVO.getFaceUrl())) {
                    requestAllPermission(1, faceVO);
                } else {
                    showNoAuditDialog(faceVO);
                }
            }
        } else {
            showNoAuditDialog(null);
        }
    }

    /**
     * Type 1 is the remote command path and forwards controlCommand; type 2 comes from the apply
     * dialog and never forwards it. When the permission is already held, the intent starts at
     * once. Otherwise a request is made: the same intent starts only if every permission is
     * granted, and a message is shown on rationale or denial. The denial branch casts context to
     * Activity, so the popup must be built with an Activity context.
     */
    private void requestAllPermission(int type, FaceVO faceVO) {
        String[] permissions = new String[]{"CAMERA"};
        if (PermissionUtils.isGranted(permissions)) {
            //人脸识别呼起
            Intent intent = new Intent(context, FaceRecognitionActivity.class);
            intent.putExtra(GensetVO.class.getName(), gensetVO);
            intent.putExtra(FaceVO.class.getName(), faceVO);
            if (type == 1 && StringUtils.isNotBlank(controlCommand)) {
                intent.putExtra("controlCommand", controlCommand);
            }
            context.startActivity(intent);
        } else {
            PermissionUtils.permission(permissions).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                    Utils.showPermissionMsg(activity, LanguageUtil.getLanguageContent("systemmobilephoneaccess3"));

                }
            }).callback(new PermissionUtils.SingleCallback() {
                @Override
                public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                    if (!isAllGranted) {
                        Utils.showPermissionMsg((Activity) context, LanguageUtil.getLanguageContent("systemmobilephoneaccess3"));
                    } else {
                        //人脸识别呼起
                        Intent intent = new Intent(context, FaceRecognitionActivity.class);
                        intent.putExtra(GensetVO.class.getName(), gensetVO);
                        intent.putExtra(FaceVO.class.getName(), faceVO);
                        if (type == 1 && StringUtils.isNotBlank(controlCommand)) {
                            intent.putExtra("controlCommand", controlCommand);
                        }
                        context.startActivity(intent);
                    }
                }
            }).request();
        }
    }

    /**
     * In "apply now", status "2" submits an application through the presenter with a null second
     * argument. This case is reached from the success callback when the face URL is blank. Every
     * other case, including a null faceVO, runs the permission check with type 2, so face capture
     * starts without the command.
     */
    private void showNoAuditDialog(final FaceVO faceVO) {
        new AppDialog(context).title(LanguageUtil.getLanguageContent("youdonotblushfacefunction", "你还未开启刷脸功能"))
                .message(LanguageUtil.getLanguageContent("ifoneceaudit", "是否立即申请？"))
                .positiveBtn(LanguageUtil.getLanguageContent("atonceshenqi", "立即申请"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        if (faceVO != null && StringUtils.isNotBlank(faceVO.getFaceStatus()) && "2".equals(faceVO.getFaceStatus())) {
                            presenter.submitFaceRecognition(gensetVO.getId(), null);
                        } else {
                            requestAllPermission(2, faceVO);
                        }
                    }
                }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
            @Override
            public void onClick(AppDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void checkMessageFaceFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }

    @Override
    public void submitFaceRecognitionSuccess() {
        AppDialog dialog = new AppDialog(context);
        dialog.message(LanguageUtil.getLanguageContent("faceauthorityhint", "请等待管理员审核"))
                .centerBtn(LanguageUtil.getLanguageContent("systemtipbtn", "知道了"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                });
        // Back press and outside touches cannot close this notice; only the button can.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void submitFaceRecognitionFailed(String errorMsg) {
        Toaster.showLong(errorMsg);
    }
}
