// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (XPopup is not served): a BasePopupView placed as PopupType.AttachView by default.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) { super(context); }

    @Override
    protected PopupType getDefaultPopupType() { return PopupType.AttachView; }
}
