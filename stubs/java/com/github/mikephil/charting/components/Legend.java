// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (MPAndroidChart is not served):
// the chart's legend, keeps its enabled flag and text colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
