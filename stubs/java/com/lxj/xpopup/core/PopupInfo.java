// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served): the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public PopupType popupType;
    public View atView;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    /**
     * Nothing in this stub reads this flag; XPopup uses it to let a bottom popup be dragged
     * closed.
     */
    public Boolean enableDrag = true;
    public Boolean autoFocusEditText = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    public int offsetX, offsetY;
    public XPopupCallback xPopupCallback;
}
