/*
 * Stand-in for MPAndroidChart's ChartAnimator (MPAndroidChart is not served by any registry here).
 * Written from the app's callers only: app.statistics2.SafePieChartRenderer passes one to
 * PieChartRenderer. This stand-in does not animate: both phases stay at 1 (everything fully drawn),
 * and the charts' animateXY only redraws.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
