/*
 * Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served by any registry here): an axis
 * with a label position. In the stand-in HorizontalBarChart, BOTTOM puts the labels left of the
 * bars and TOP right of them.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /**
     * BOTTOM by default; MPAndroidChart's XAxis starts at TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
