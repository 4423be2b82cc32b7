/*
 * Stand-in for MPAndroidChart's PieDataSet (MPAndroidChart is not served by any registry here).
 * The app calls PieDataSet(entries, label) and sets colors.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
