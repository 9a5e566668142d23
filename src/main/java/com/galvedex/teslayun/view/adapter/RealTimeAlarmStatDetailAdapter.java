/*
 * Binds plain string values in a stats detail list and draws a coloured rounded marker before
 * every row except the one at adapter position 0. The marker colours come from the palette in
 * RealTimeAlarmStatDetailActivity.MARK_COLORS. Which colour a row gets depends on the position
 * field set through setPosition.
 */
package com.galvedex.teslayun.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.real.RealTimeAlarmStatDetailActivity;

public class RealTimeAlarmStatDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * When 0, each row gets its own palette colour in turn; any other value gives every row the
     * single colour at that palette index.
     */
    private int position = 0;

    public RealTimeAlarmStatDetailAdapter() {
        super(R.layout.adapter_real_time_alarm_stat_detail);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View markView = helper.getView(R.id.markView);
        // The row at adapter position 0 never shows a marker; all later rows build a fresh
        // drawable on each bind.
        if (helper.getAdapterPosition() > 0) {
            int radius = SizeUtils.dp2px(5f);
            int strokeColor = ContextCompat.getColor(mContext, R.color.black);
            int fillColor;
            if (position == 0) {
                // Row indices start one below the adapter position and wrap around the palette:
                // with a palette of 5 colours, row 1 uses index 0 and row 7 uses (7-1)%5 = 1.
                fillColor = RealTimeAlarmStatDetailActivity.MARK_COLORS[(helper.getAdapterPosition() - 1) % RealTimeAlarmStatDetailActivity.MARK_COLORS.length];
            } else {
                // For example, with position 6 and 5 colours, every row uses index 1.
                fillColor = RealTimeAlarmStatDetailActivity.MARK_COLORS[position % RealTimeAlarmStatDetailActivity.MARK_COLORS.length];
            }
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(fillColor);
            gd.setCornerRadius(radius);
            // A stroke width of 0 draws no border, so the stroke colour has no visible effect.
            gd.setStroke(0, strokeColor);
            markView.setBackground(gd);
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }

        TextView valueTV = helper.getView(R.id.valueTV);
        valueTV.setText(item);
    }

}
