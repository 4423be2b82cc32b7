/*
 * Stand-in for MPAndroidChart's PieChart view (MPAndroidChart is not served by any registry here).
 * Written from the app's callers only (app.statistics2.PieStatisticsView through its subclass
 * de.solvaren.solvaren.views.CustomPieChart, and app.statistics2.SafePieChartRenderer).
 * onDraw hands the drawing to its PieChartRenderer: slices, then hole and translucent ring, then
 * value labels. setRenderer lets a subclass install its own renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    /** Radii in percent of the pie's radius. */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private PieChartRenderer renderer = new PieChartRenderer(this, getAnimator(), getViewPortHandler());
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: slice labels get each slice's percentage of the total instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public int getTransparentCircleAlpha() {
        return transparentCircleAlpha;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(PieChartRenderer renderer) {
        this.renderer = renderer;
    }

    /** The square the pie fills: centred in the content area, as large as fits. */
    public RectF getCircleBox() {
        // No inset for the data set's selection shift, which MPAndroidChart takes off its circle
        // box.
        RectF content = getViewPortHandler().getContentRect();
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f);
        circleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
        return circleBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike MPAndroidChart, this draws no highlights, legend or markers, and draws the
        // description even without data.
        super.onDraw(canvas);
        if (getData() != null && renderer != null) {
            renderer.drawData(canvas);
            renderer.drawExtras(canvas);
            renderer.drawValues(canvas);
        }
        drawDescription(canvas);
    }
}
