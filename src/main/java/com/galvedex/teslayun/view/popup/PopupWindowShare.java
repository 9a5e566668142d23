/*
 * Share popup with two share entries and a cancel entry, all labelled from the language table.
 * Share taps go to the IShareInvite given at construction and leave the popup open, so the
 * listener decides when to close it. Only cancel dismisses here. The panel and the divider are
 * exposed so that callers can restyle them.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 分享弹窗: WeChat or "QQ" (the second entry; its callers share to Facebook through it). The
 * choice goes to the listener, which dismisses the window itself.
 */
public class PopupWindowShare extends BasePopupWindow {

    @BindView(R.id.popupShareLL)
    LinearLayout popupShareLL;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.shareWeChatTV)
    MTextView shareWeChatTV;
    @BindView(R.id.shareQQTV)
    MTextView shareQQTV;
    @BindView(R.id.cancelTV)
    MTextView cancelTV;

    /**
     * Called on the main thread from clickListener, so it must be non-null before either share
     * entry is tapped.
     */
    private IShareInvite iShareInvite;

    public PopupWindowShare(Context context, IShareInvite iShareInvite) {
        super(context);
        this.iShareInvite = iShareInvite;
        shareWeChatTV.setText(LanguageUtil.getLanguageContent("appwechat", "微信"));
        shareQQTV.setText(LanguageUtil.getLanguageContent("appfacebook", "Facebook"));
        cancelTV.setText(LanguageUtil.getLanguageContent("systemcancel", "取消"));
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_share;
    }

    /**
     * Only these three ids are bound to this method. Any other id would fall through the switch
     * unhandled.
     */
    @OnClick({R.id.shareWeChatTV, R.id.shareQQTV, R.id.cancelTV})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.shareWeChatTV:
                iShareInvite.shareByWeChat();
                break;
            case R.id.shareQQTV:
                iShareInvite.shareByQQ();
                break;
            case R.id.cancelTV:
                dismiss();
                break;
        }
    }

    /**
     * 分享面板 (for a dark theme)
     */
    public View getPopupShareLL() {
        return popupShareLL;
    }

    public View getLineView() {
        return lineView;
    }

    public interface IShareInvite {
        void shareByWeChat();

        void shareByQQ();
    }
}
