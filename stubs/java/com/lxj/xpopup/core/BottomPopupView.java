// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (XPopup is not served): a BasePopupView placed as PopupType.Bottom by default.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context); }

    @Override
    protected PopupType getDefaultPopupType() { return PopupType.Bottom; }
}
