// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (MPAndroidChart is not served): the
// horizontal axis and where it sits.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Only two of MPAndroidChart's five positions.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
