/*
 * Chart marker that shows the alarm count and alarm date of the GensetVO stored as the highlighted
 * entry's data, placed above the point.
 */
package com.galvedex.teslayun.view.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

public class AlarmStatisticsMarkerView extends MarkerView {

    private TextView countTV;
    private TextView remarkTV;

    public AlarmStatisticsMarkerView(Context context) {
        super(context, R.layout.view_alarm_statistics_marker_view);
        countTV = findViewById(R.id.countTV);
        remarkTV = findViewById(R.id.remarkTV);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        GensetVO gensetVO = (GensetVO) e.getData();
        // String.valueOf makes the count plain text, so setText never receives a number it would
        // treat as a resource id.
        countTV.setText(String.valueOf(gensetVO.getAlarmCount()));
        remarkTV.setText(gensetVO.getAlarmDate());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and puts it fully above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
