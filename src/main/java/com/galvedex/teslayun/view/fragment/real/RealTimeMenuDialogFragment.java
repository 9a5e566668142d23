/*
 * Context-menu dialog for real-time information that applies its own dialog style at creation and
 * receives its menu parameters through the fragment's argument bundle.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.os.Bundle;

import com.galvedex.teslayun.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuParams;

/**
 * 实时信息菜单。
 */

public class RealTimeMenuDialogFragment extends ContextMenuDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created to take effect, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.real_time_menu_fragment_style);
    }

    /**
     * Replaces any earlier arguments with a new bundle, so call this once, before the fragment is
     * shown.
     */
    public void setMenuParams(MenuParams menuParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_MENU_PARAMS", menuParams);
        setArguments(bundle);
    }

}
