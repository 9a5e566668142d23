// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (XPopup is not served): a BasePopupView placed as PopupType.Center by default.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) { super(context); }

    @Override
    protected PopupType getDefaultPopupType() { return PopupType.Center; }
}
