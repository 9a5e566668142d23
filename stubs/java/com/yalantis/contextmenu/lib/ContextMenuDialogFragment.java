// Stand-in for yalantis context-menu's com.yalantis.contextmenu.lib.ContextMenuDialogFragment (the library is not
// served): a dialog fragment that lists the MenuParams items (read from argument "BUNDLE_MENU_PARAMS") in a column at
// the top right, calls the item click listener on a tap and closes.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.List;

public class ContextMenuDialogFragment extends DialogFragment {
    private static final String BUNDLE_MENU_PARAMS = "BUNDLE_MENU_PARAMS";

    private MenuParams menuParams;
    private OnMenuItemClickListener itemClickListener;

    public void setItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuParams = getArguments().getParcelable(BUNDLE_MENU_PARAMS);
        }
        if (menuParams == null) {
            menuParams = new MenuParams();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(menuParams.isClosableOutside());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setOnClickListener(v -> {
            if (menuParams.isClosableOutside()) {
                dismiss();
            }
        });
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int size = menuParams.getActionBarSize() > 0 ? menuParams.getActionBarSize()
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        List<MenuObject> menuObjects = menuParams.getMenuObjects();
        for (int i = 0; i < menuObjects.size(); i++) {
            MenuObject menuObject = menuObjects.get(i);
            // Each item is an icon tile only, and the items show and close at once; the library
            // also draws a text title beside each icon and animates the items in and out.
            ImageView item = new ImageView(inflater.getContext());
            item.setScaleType(ImageView.ScaleType.CENTER);
            if (menuObject.getResource() != 0) {
                item.setImageResource(menuObject.getResource());
            }
            item.setBackgroundColor(menuObject.getBgColor());
            final int position = i;
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onMenuItemClick(v, position);
                }
                dismiss();
            });
            column.addView(item, new LinearLayout.LayoutParams(size, size));
            if (i < menuObjects.size() - 1) {
                View divider = new View(inflater.getContext());
                divider.setBackgroundColor(dividerColor(menuObject.getDividerColor()));
                column.addView(divider, new LinearLayout.LayoutParams(size, 1));
            }
        }
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    /** The divider colour is a colour resource; none set gives light gray. */
    private int dividerColor(int dividerColor) {
        if (dividerColor == Integer.MAX_VALUE) {
            return 0xFFDDDDDD;
        }
        try {
            return ContextCompat.getColor(requireContext(), dividerColor);
        } catch (Exception e) {
            return dividerColor;
        }
    }
}
