/*
 * Stand-in for MPAndroidChart's PieData (MPAndroidChart is not served by any registry here). The
 * app calls PieData(dataSet) and the value label setters.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
