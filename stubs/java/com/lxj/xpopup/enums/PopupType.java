// Stand-in for XPopup's com.lxj.xpopup.enums.PopupType (XPopup is not served).
package com.lxj.xpopup.enums;

public enum PopupType { Center, Bottom, AttachView, ImageViewer, Position, PartShadow }
