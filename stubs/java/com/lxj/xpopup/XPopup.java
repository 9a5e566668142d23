// Stand-in for XPopup's com.lxj.xpopup.XPopup (XPopup is not served): the Builder that configures a custom popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Builder writes each option straight into one PopupInfo, and asCustom attaches that same object
 * to the given popup, so options set after asCustom still reach it.
 */
public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder popupType(PopupType type) { info.popupType = type; return this; }
        public Builder atView(View view) { info.atView = view; return this; }
        public Builder dismissOnBackPressed(boolean b) { info.isDismissOnBackPressed = b; return this; }
        public Builder dismissOnTouchOutside(boolean b) { info.isDismissOnTouchOutside = b; return this; }
        public Builder autoDismiss(boolean b) { info.autoDismiss = b; return this; }
        public Builder enableDrag(boolean b) { info.enableDrag = b; return this; }
        public Builder autoFocusEditText(boolean b) { info.autoFocusEditText = b; return this; }
        public Builder autoOpenSoftInput(boolean b) { info.autoOpenSoftInput = b; return this; }
        public Builder moveUpToKeyboard(boolean b) { info.isMoveUpToKeyboard = b; return this; }
        public Builder isDestroyOnDismiss(boolean b) { info.isDestroyOnDismiss = b; return this; }
        public Builder hasShadowBg(boolean b) { info.hasShadowBg = b; return this; }
        public Builder offsetX(int x) { info.offsetX = x; return this; }
        public Builder offsetY(int y) { info.offsetY = y; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { info.xPopupCallback = callback; return this; }

        /** Hands this Builder's options to the popup; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
