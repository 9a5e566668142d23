// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine (MPAndroidChart is not served):
// a marker line at one axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float lineWidth) {
        // Kept raw; MPAndroidChart clamps it to 0.2–12 and converts dp to pixels.
        this.lineWidth = lineWidth;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
