/*
 * Stand-in for MPAndroidChart's BarData (MPAndroidChart is not served by any registry here). The
 * app calls BarData(dataSet) and sets barWidth: the share of each x slot a bar fills.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
