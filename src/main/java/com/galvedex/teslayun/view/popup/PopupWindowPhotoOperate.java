/*
 * Popup of photo actions (preview, take, delete, cancel) that reports the chosen action to a
 * PhotoOptionListener. Callers pick which actions are offered through the three setters, which
 * only store flags. Each show applies those flags to view visibility, so a flag changed while the
 * popup is showing takes effect on the next show.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;

public class PopupWindowPhotoOperate extends BasePopupWindow {

    @BindView(R.id.previewBtn)
    Button previewBtn;
    @BindView(R.id.takePhotoLL)
    LinearLayout takePhotoLL;
    @BindView(R.id.deleteLL)
    LinearLayout deleteLL;

    /**
     * By default only taking a photo is offered.
     */
    private boolean isCanPreviewPhoto = false;
    private boolean isCanTakePhoto = true;
    private boolean isCanDeletePhoto = false;

    private PhotoOptionListener photoOptionListener;

    public PopupWindowPhotoOperate(Context context, PhotoOptionListener photoOptionListener) {
        super(context);
        this.photoOptionListener = photoOptionListener;
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_photo_operate;
    }

    private void initView() {
        // Preview hides or shows the button itself, while take and delete toggle the takePhotoLL
        // and deleteLL rows, not the takePhotoBtn and deleteBtn click targets.
        if(isCanPreviewPhoto) {
            previewBtn.setVisibility(View.VISIBLE);
        } else {
            previewBtn.setVisibility(View.GONE);
        }
        if(isCanTakePhoto) {
            takePhotoLL.setVisibility(View.VISIBLE);
        } else {
            takePhotoLL.setVisibility(View.GONE);
        }
        if(isCanDeletePhoto) {
            deleteLL.setVisibility(View.VISIBLE);
        } else {
            deleteLL.setVisibility(View.GONE);
        }
    }

    public void setCanPreviewPhoto(boolean isCanPreviewPhoto) {
        this.isCanPreviewPhoto = isCanPreviewPhoto;
    }

    public void setCanTakePhoto(boolean isCanTakePhoto) {
        this.isCanTakePhoto = isCanTakePhoto;
    }

    public void setCanDeletePhoto(boolean isCanDeletePhoto) {
        this.isCanDeletePhoto = isCanDeletePhoto;
    }

    @OnClick({R.id.previewBtn, R.id.takePhotoBtn, R.id.deleteBtn, R.id.cancelBtn})
    void clickListener(View view) {
        // Every button, cancel included, closes the popup first; cancel has no case, so it only
        // closes.
        dismiss();
        switch (view.getId()) {
            case R.id.previewBtn:
                photoOptionListener.previewPhoto();
                break;
            case R.id.takePhotoBtn:
                photoOptionListener.takePhoto();
                break;
            case R.id.deleteBtn:
                photoOptionListener.deletePhoto();
                break;
        }
    }

    @Override
    public void show(View attachView) {
        super.show(attachView);
        // Flags are applied after the base show on each call, so the setters must be called before
        // show to affect this showing.
        initView();
    }

    public interface PhotoOptionListener {

        void previewPhoto();

        void takePhoto();

        void deletePhoto();

    }
}
