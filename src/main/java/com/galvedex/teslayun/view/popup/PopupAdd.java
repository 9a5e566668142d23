/*
 * Builder setters supply the row texts, icons, extra offsets and listener before the menu shows.
 * onCreate then adds the offsets to the popup library's popupInfo and inflates one row per text
 * into itemLL. Rows and icons pair by index, and each row's handler captures its index, so the
 * listener gets the position and its text.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.galvedex.teslayun.R;

/**
 * 首页添加菜单: a list of icon + text rows attached below a view; a tap closes the menu and
 * reports the row.
 */
public class PopupAdd extends AttachPopupView {

    private LinearLayout itemLL;
    private int itemLayoutId = R.layout.item_add_main;
    /**
     * Empty by default, so a menu shown without setStringData has no rows. setStringData also
     * turns null into an empty array.
     */
    private String[] data = new String[0];
    /**
     * May be null or shorter than data. Rows past its end show no icon.
     */
    private int[] images;
    private int offsetX;
    private int offsetY;
    private OnSelectListener selectListener;

    public PopupAdd(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_add;
    }

    /**
     * 行布局: holds tv_text and, optionally, iv_image.
     */
    public PopupAdd bindItemLayout(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    public PopupAdd setStringData(String[] data, int[] images) {
        this.data = data == null ? new String[0] : data;
        this.images = images;
        return this;
    }

    public PopupAdd setOffsetXAndY(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public PopupAdd setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The offsets add to the ones the builder gave; onCreate runs once per popup.
        popupInfo.offsetX += offsetX;
        popupInfo.offsetY += offsetY;
        itemLL = findViewById(R.id.itemLL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Example: data {"A","B","C"} with images {r1} gives A with icon r1, and B and C with
        // iv_image hidden.
        for (int i = 0; i < data.length; i++) {
            // Copied into a final local so each handler keeps its own index rather than the loop
            // counter.
            final int position = i;
            View item = inflater.inflate(itemLayoutId, itemLL, false);
            TextView textView = item.findViewById(R.id.tv_text);
            textView.setText(data[i]);
            // iv_image is optional in the row layout, but tv_text is required: setText on a
            // missing tv_text would throw.
            ImageView imageView = item.findViewById(R.id.iv_image);
            if (imageView != null) {
                if (images != null && images.length > i) {
                    imageView.setImageResource(images[i]);
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(GONE);
                }
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                }
            });
            itemLL.addView(item);
        }
    }
}
