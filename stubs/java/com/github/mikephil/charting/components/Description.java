// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (MPAndroidChart is not
// served): the chart's description label, only its enabled flag is kept.
package com.github.mikephil.charting.components;

/**
 * Keeps no text, unlike MPAndroidChart's.
 */
public class Description extends ComponentBase {
}
