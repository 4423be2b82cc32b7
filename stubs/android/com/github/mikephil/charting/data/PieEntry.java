/*
 * Stand-in for MPAndroidChart's PieEntry (MPAndroidChart is not served by any registry here): one
 * slice, sized by value, carrying a data object. The app calls PieEntry(value, data).
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() {
        return getY();
    }
}
