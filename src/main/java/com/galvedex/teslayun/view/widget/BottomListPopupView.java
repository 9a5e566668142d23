/*
 * Configured through chainable setters that only store values. The list is built in
 * initPopupContent, which reads all of them, so the setters must be called before the popup
 * content is created. Each row takes its text from data and its icon from iconIds at the same
 * index. A tap reports the position and the row text to the OnSelectListener.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.Arrays;

/**
 * 底部列表弹窗
 * A bottom popup listing strings (with optional icons) under an optional title; tapping a row
 * reports its position and text. Rows use the item layout given by bindItemLayout, which holds a
 * TextView tv_text and may hold an ImageView iv_image.
 */
public class BottomListPopupView extends BottomPopupView {

    private RecyclerView recyclerView;
    private TextView titleTV;
    /**
     * Zero means no layout was chosen, and the default row layout is used.
     */
    private int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    /**
     * Indexed by row position. It may be null or shorter than data, and rows without an entry hide
     * their icon.
     */
    private int[] iconIds;
    private OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_bottom_list_popup;
    }

    /**
     * 列表项布局 (tv_text, iv_image)
     */
    public BottomListPopupView bindItemLayout(int itemLayoutId) {
        this.bindItemLayoutId = itemLayoutId;
        return this;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.bottomListRV);
        titleTV = findViewById(R.id.bottomListTitleTV);
        // A null or empty title hides the header view entirely.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(GONE);
        } else {
            titleTV.setVisibility(VISIBLE);
            titleTV.setText(title);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int itemLayout = bindItemLayoutId != 0 ? bindItemLayoutId : R.layout.item_pop_bottom;
        final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(itemLayout,
                data == null ? new java.util.ArrayList<String>() : new java.util.ArrayList<>(Arrays.asList(data))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
                // getView returns null when the row layout has no iv_image, so text-only layouts
                // work.
                ImageView imageView = helper.getView(R.id.iv_image);
                if (imageView != null) {
                    int position = helper.getAdapterPosition();
                    // A holder with no position reports -1 and hides its icon. For example, with
                    // three rows and two icons, only rows 0 and 1 show icons.
                    if (iconIds != null && position >= 0 && position < iconIds.length) {
                        imageView.setVisibility(VISIBLE);
                        imageView.setImageResource(iconIds[position]);
                    } else {
                        imageView.setVisibility(GONE);
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (selectListener != null) {
                    // getItem reads the adapter's copied list, so the reported text matches the
                    // row shown.
                    selectListener.onSelect(position, adapter.getItem(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
