// Stand-in for yalantis context-menu's com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener (the
// library is not served): told which menu item was tapped.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
