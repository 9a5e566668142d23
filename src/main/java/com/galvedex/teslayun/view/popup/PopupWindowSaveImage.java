/*
 * Popup shown for a long-pressed image, with three text entries whose captions come from the
 * language table and fall back to built-in Chinese text. A tap first closes the popup and then
 * reports the code or save choice to the listener given at construction.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 长按图片弹窗 (the image holds a QR code): open the code's link or save the image. The window
 * closes before the listener runs.
 */
public class PopupWindowSaveImage extends BasePopupWindow {

    @BindView(R.id.codeTV)
    MTextView codeTV;
    @BindView(R.id.saveImageTV)
    MTextView saveImageTV;
    @BindView(R.id.cancelTV)
    MTextView cancelTV;

    private IPopItemClickListener listener;

    /**
     * The setText calls need the views to be bound by the time super(context) returns. The
     * listener is stored as given, so a null one fails on the first code or save tap.
     */
    public PopupWindowSaveImage(Context context, IPopItemClickListener listener) {
        super(context);
        this.listener = listener;
        codeTV.setText(LanguageUtil.getLanguageContent("appidentifyqrcode", "识别图中二维码"));
        saveImageTV.setText(LanguageUtil.getLanguageContent("unitsaveimage", "保存图片到本地"));
        cancelTV.setText(LanguageUtil.getLanguageContent("systemcancel", "取消"));
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_save_image;
    }

    @OnClick({R.id.codeTV, R.id.saveImageTV, R.id.cancelTV})
    void clickListener(View view) {
        // Dismissing before the switch also covers cancelTV, which has no case of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.codeTV:
                listener.onCode();
                break;
            case R.id.saveImageTV:
                listener.onSaveImage();
                break;
        }
    }

    public interface IPopItemClickListener {
        void onCode();

        void onSaveImage();
    }
}
