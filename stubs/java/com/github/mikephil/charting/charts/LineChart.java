// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (MPAndroidChart is not served): keeps
// its LineData and axes and draws each data set as a plain polyline, with the highlighted point's marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The drag, scale and pinch flags are only stored: this stub handles no touch, so unlike
     * MPAndroidChart's LineChart it never pans, zooms or highlights on a tap.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Clears the highlight; the stand-in keeps no touch state besides it. */
    public void resetTracking() {
        highlight = null;
    }

    @Override
    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Bounds over all entries; a custom left-axis range replaces the y bounds.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.hasCustomMinimum()) minY = axisLeft.getAxisMinimum();
        if (axisLeft.hasCustomMaximum()) maxY = axisLeft.getAxisMaximum();
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each set is drawn in its getColor() at a fixed 2-pixel stroke, ignoring its line width;
        // no axes, grid, labels, legend, circles or limit lines are drawn, unlike MPAndroidChart.
        linePaint.setStrokeWidth(2f);
        for (ILineDataSet set : mData.getDataSets()) {
            linePaint.setColor(set.getColor());
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = getPaddingLeft() + (e.getX() - minX) / spanX * w;
                float py = getPaddingTop() + h - (e.getY() - minY) / spanY * h;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, px, py, linePaint);
                }
                lastX = px;
                lastY = py;
            }
        }
        if (highlight != null && getMarker() != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Matched on x alone, first hit over all sets, ignoring the highlight's y and
                    // data set index, which MPAndroidChart uses.
                    if (e.getX() == highlight.getX()) {
                        getMarker().refreshContent(e, highlight);
                        getMarker().draw(canvas, getPaddingLeft() + (e.getX() - minX) / spanX * w,
                                getPaddingTop() + h - (e.getY() - minY) / spanY * h);
                        return;
                    }
                }
            }
        }
    }
}
