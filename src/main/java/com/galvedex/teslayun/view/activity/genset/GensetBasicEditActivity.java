/*
 * Edits a genset's name and picture, then saves them through GensetDetailEditPresenter.
 * initViewData fills the screen from the GensetVO in the intent and sets the shared ImagePicker
 * crop and output size to the screen width by two thirds of it; onDestroy sets those values to 800
 * by 800. Tapping the photo area opens a popup to take or preview a picture. A picked image is
 * shown at once and compressed with Luban in the background, and only the compressed file is kept
 * in gensetFile for the save. A successful save stores the returned picture URL, broadcasts and
 * returns the updated object, and closes the screen.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetDetailEditPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.PreviewImageActivity;
import com.galvedex.teslayun.view.popup.PopupWindowPhotoOperate;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GensetBasicEditActivity extends BaseToolbarActivity implements GensetDetailEditPresenter.ISaveGensetInfo {

    @BindView(R.id.gensetIV)
    ImageView gensetIV;
    @BindView(R.id.gensetNameUV)
    UtilityView gensetNameUV;

    /**
     * Read from the intent in initViewData. The save path writes the new name and the returned
     * picture URL back into it.
     */
    private GensetVO gensetVO;

    private PopupWindowPhotoOperate popupWindowPhotoOperate;
    private GensetDetailEditPresenter presenter;
    /**
     * The compressed picture to upload. It stays null until a Luban compression succeeds, so a
     * save before then passes null.
     */
    private File gensetFile;

    @Override
    public String setTitleName() {
        return "编辑机组信息";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appeditunitinfo";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_basic_edit;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
        rightTV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // ImagePicker is a process-wide instance, so the screen-sized crop set in initViewData
        // would otherwise stay in force for other screens. These lines set it to 800 by 800 before
        // leaving.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setFocusWidth(800);   //裁剪的宽度
        imagePicker.setFocusHeight(800);  //裁剪的高度
        imagePicker.setOutPutX(800);   //保存文件的宽度
        imagePicker.setOutPutY(800);    //保存文件的高度
        super.onDestroy();
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());

        if (gensetVO != null) {
            Glide.with(this).load(gensetVO.getUnitPicture()).placeholder(R.drawable.jz_d).into(gensetIV);
            gensetNameUV.setContentText(gensetVO.getUnitName());
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        // Integer math divides first. A width of 1080 gives 360 times 2, which is 720, and a width
        // of 1081 also gives 720.
        int screenHeight = screenWidth / 3 * 2;

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setFocusWidth(screenWidth);   //裁剪的宽度
        imagePicker.setFocusHeight(screenHeight);  //裁剪的高度
        imagePicker.setOutPutX(screenWidth);   //保存文件的宽度
        imagePicker.setOutPutY(screenHeight);    //保存文件的高度

    }

    @OnClick(R.id.gensetPhotoLL)
    void clickGensetPhotoLL(View view) {
        KeyboardUtils.hideSoftInput(this);
        // The popup is built on the first tap and reused afterwards.
        if (popupWindowPhotoOperate == null) {
            popupWindowPhotoOperate = new PopupWindowPhotoOperate(this, new PopupWindowPhotoOperate.PhotoOptionListener() {
                @Override
                public void takePhoto() {
                    Intent intent = new Intent(GensetBasicEditActivity.this, ImageGridActivity.class);
                    String[] per = new String[]{Manifest.permission.CAMERA};
                    // Request code SELECT_IMAGE must match the check in onActivityResult.
                    Utils.showPerMsgDialog(GensetBasicEditActivity.this, intent, LanguageUtil.getLanguageContent("systemcameraaccess2"), "", per, RequestCodeConstant.SELECT_IMAGE);
                }

                @Override
                public void previewPhoto() {
                    Intent intent = new Intent(GensetBasicEditActivity.this, PreviewImageActivity.class);
                    intent.putExtra("PREVIEW_IMAGE", gensetVO.getUnitPicture());
                    startActivity(intent);
                }

                @Override
                public void deletePhoto() {

                }
            });
        }

        // Preview is switched on only when a picture URL exists. Nothing here switches it back off
        // on later taps.
        if (gensetVO != null && gensetVO.getUnitPicture() != null) {
            popupWindowPhotoOperate.setCanPreviewPhoto(true);
        }

        popupWindowPhotoOperate.show(view);
    }

    @Override
    public void clickRightListener() {
        // The presenter is created lazily on the first save.
        if (presenter == null) {
            presenter = new GensetDetailEditPresenter(this, this);
        }
        String unitName = gensetNameUV.getContentText();

        // A blank name stops the save with a toast, and nothing is sent.
        if (StringUtils.isBlank(unitName)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintunitname", "请输入机组名称"));
            return;
        }

        gensetVO.setUnitName(unitName);
        presenter.saveGensetInfo(gensetVO, gensetFile);

    }

    @Override
    public void saveGensetInfoSuccess(String imageUrl) {
        // The server-returned URL replaces the picture, so both the broadcast and the result carry
        // the current image.
        gensetVO.setUnitPicture(imageUrl);

        // The same intent is broadcast and set as the result with code GENSET_EDIT_BACK before the
        // screen finishes.
        Intent intent = new Intent("NOTIFY_GENSET_BROADCAST");
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        sendBroadcast(intent);
        setResult(RequestCodeConstant.GENSET_EDIT_BACK, intent);
        finish();

        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));

    }

    @Override
    public void saveGensetInfoFailed(String error) {
        Toaster.showLong(error);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS is the picker's result code; only the first selected image is used.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == RequestCodeConstant.SELECT_IMAGE) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            if (images != null && images.size() > 0) {
                // The chosen image is shown directly from its uri before compression finishes.
                Glide.with(this).load(images.get(0).uri).placeholder(R.drawable.icon_zp).into(gensetIV);
                File file = UriUtils.uri2File(images.get(0).uri);

                // Compression runs asynchronously. onSuccess replaces gensetFile, and onError only
                // logs, leaving gensetFile as it was: null, or an earlier pick.
                Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        gensetFile = file;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();

            }
        }
    }
}
