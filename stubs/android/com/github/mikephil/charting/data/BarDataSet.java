/*
 * Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served by any registry here).
 * The app calls BarDataSet(entries, label) and sets valueTextSize and colors.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
