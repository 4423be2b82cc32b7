/*
 * Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served by any registry here).
 * Written from the app's callers only: app.statistics2.SafePieChartRenderer passes one to
 * PieChartRenderer. Here it only records the chart's size and its content area (the view less its
 * padding).
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;

    /** Called by the chart when its size or padding changes. */
    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }
}
