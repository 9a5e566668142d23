/*
 * Shows and edits the logged-in user's avatar and name, with the authority name shown as the
 * department. Tapping the photo row opens a popup to take a new photo, behind a camera permission
 * prompt, or to preview the current one. A picked image is shown at once, compressed with Luban
 * and uploaded by EnterpriseInfoLogoModifyPresenter, and the returned URL is saved to the user
 * record. Tapping the name opens UserCommonEditActivity, and the text it returns is shown and
 * saved. Every path uses the User loaded in initViewData, so a logged-in user must exist.
 */
package com.galvedex.teslayun.view.activity.user;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.hjq.toast.Toaster;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.AttachmentVO;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseInfoLogoModifyPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.popup.PopupWindowPhotoOperate;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditPersonInfoActivity extends BaseToolbarActivity implements EnterpriseInfoLogoModifyPresenter.IModifyLogo {
    @BindView(R.id.photoIV)
    ImageView photoIV;
    @BindView(R.id.nameUV)
    UtilityView nameUV;
    @BindView(R.id.departmentUV)
    UtilityView departmentUV;
    /**
     * Loaded once in initViewData and changed in place by the name and photo results before each
     * database update.
     */
    private User user;
    /**
     * Created on the first tap on the photo row and reused for later taps.
     */
    private PopupWindowPhotoOperate popupWindowPhotoOperate;
    private EnterpriseInfoLogoModifyPresenter presenter;

    @Override
    public void initViewData() {
        user = UserDBHelper.getInstance().queryLoginUser();
        GlideUtil.loadServerCircleImage(this, user.getPictureUrl(), photoIV, R.drawable.icon_morentouxiang);
        nameUV.setContentText(user.getName());
        departmentUV.setContentText(user.getAuthorityName());
        // Created after the views are filled; its upload result arrives through modifyLogoSuccess
        // or modifyLogoFailed.
        presenter = new EnterpriseInfoLogoModifyPresenter(this, this);
    }


    @OnClick(R.id.photoRL)
    void clickLogoRL(View logoRL) {
        if (popupWindowPhotoOperate == null) {
            popupWindowPhotoOperate = new PopupWindowPhotoOperate(this,
                    new PopupWindowPhotoOperate.PhotoOptionListener() {
                        @Override
                        public void takePhoto() {
                            // This picker intent is not started here; it is handed to the
                            // permission dialog helper.
                            Intent intent = new Intent(EditPersonInfoActivity.this, ImageGridActivity.class);
                            String[] perMissions = new String[]{Manifest.permission.CAMERA};
                            // Camera permission is requested before the picker opens; request code
                            // SELECT_IMAGE is checked again in onActivityResult.
                            Utils.showPerMsgDialog(EditPersonInfoActivity.this, intent,
                                    LanguageUtil.getLanguageContent("systemcameraaccess1"), "", perMissions, RequestCodeConstant.SELECT_IMAGE);
                        }

                        @Override
                        public void previewPhoto() {
                            previewPhotos();
                        }

                        @Override
                        public void deletePhoto() {
                        }
                    });
        }

        // Preview is switched on only when a picture URL is set, and this method never switches it
        // back off.
        if (user != null && user.getPictureUrl() != null)
            popupWindowPhotoOperate.setCanPreviewPhoto(true);
        popupWindowPhotoOperate.show(logoRL);
    }

    /**
     * Opens the image viewer on a one-item list at index 0, the current picture URL.
     */
    void previewPhotos() {
        List<String> photos = new ArrayList<>();
        photos.add(user.getPictureUrl());
        Utils.previewImage(EditPersonInfoActivity.this, photos, 0);
    }

    @OnClick(R.id.nameUV)
    void clickNameUV() {
        Intent intent = new Intent(this, UserCommonEditActivity.class);
        intent.putExtra("USER_COMMENT_EDIT_TITLE", nameUV.getTitleText());
        intent.putExtra("USER_COMMENT_EDIT_CONTENT", user.getName());
        // Sends "name" as the server parameter key, together with the current name as the starting
        // content.
        intent.putExtra("USER_COMMENT_EDIT_SERVER_PARAMETER", "name");
        // The edit screen must return result code COMMON_EDIT_CODE with "USER_INPUT_CONTENT" for the new name
        // to be applied.
        startActivityForResult(intent, RequestCodeConstant.COMMON_EDIT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode, not requestCode: COMMON_EDIT_CODE is the edited name, and
        // RESULT_CODE_ITEMS together with request SELECT_IMAGE is the picker result.
        if (data != null) {
            switch (resultCode) {
                case RequestCodeConstant.COMMON_EDIT_CODE:
                    // If the extra is missing this is null, and null is then written to the label,
                    // the in-memory user and the database.
                    String inputContent = data.getStringExtra("USER_INPUT_CONTENT");
                    nameUV.setContentText(inputContent);
                    user.setName(inputContent);
                    UserDBHelper.getInstance().updateData(user);
                    break;
                case ImagePicker.RESULT_CODE_ITEMS:
                    if (requestCode == RequestCodeConstant.SELECT_IMAGE) {
                        // The picker returns its selection as a serialized ArrayList under
                        // "extra_result_items"; only the first image is used.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images != null && images.size() > 0) {
                            // The local image is shown before compression and upload, so the
                            // avatar already changes even if either of those later fails.
                            GlideUtil.loadLocalCircleImage(this, images.get(0).uri, photoIV, R.drawable.icon_morentouxiang);
                            final File logoFile = UriUtils.uri2File(images.get(0).uri);
                            // Luban compresses the file and passes the result to onSuccess, which
                            // uploads it with the user id and the type "user".
                            Luban.with(this).load(logoFile).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    presenter.modifyLogo(user.getId(), "user", file);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A compression error is only printed: no message is shown and
                                    // nothing is uploaded.
                                    throwable.printStackTrace();
                                }
                            }).launch();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void modifyLogoSuccess(List<AttachmentVO> logoAttachmentVOList) {
        // Stores the URL of only the first returned attachment; the image view already shows the
        // local file, so it is not reloaded.
        user.setPictureUrl(logoAttachmentVOList.get(0).getUrl());
        UserDBHelper.getInstance().updateData(user);
    }

    @Override
    public void modifyLogoFailed(String desc) {
        // The local preview set in onActivityResult stays in place after a failed upload.
        Toaster.showLong(desc);
    }

    /**
     * 设置标题
     */
    @Override
    public String setTitleName() {
        return "个人信息";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_edit_person_info;
    }

    @Override
    public String getTitleLanguageKey() {
        return "apppersoninfo";
    }
}
