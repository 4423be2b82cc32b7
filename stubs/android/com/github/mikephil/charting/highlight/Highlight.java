/*
 * Stand-in for MPAndroidChart's Highlight (MPAndroidChart is not served by any registry here).
 * The app only passes null to Chart.highlightValues(Highlight[]) to clear a selection; the stand-in
 * charts keep the highlights but draw nothing special for them.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
