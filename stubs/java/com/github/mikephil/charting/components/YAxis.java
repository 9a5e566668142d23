// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (MPAndroidChart is not served): a
// vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine = false;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }
}
