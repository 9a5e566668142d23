// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (XPopup is not served): a BasePopupView placed as PopupType.PartShadow by default.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupType;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) { super(context); }

    @Override
    protected PopupType getDefaultPopupType() { return PopupType.PartShadow; }
}
