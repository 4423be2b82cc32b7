/*
 * Stand-in for MPAndroidChart's BarEntry (MPAndroidChart is not served by any registry here): one
 * bar, at x with length y. The app calls BarEntry(x, y) and reads y.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
