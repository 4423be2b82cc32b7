/*
 * Stand-in for MPAndroidChart's PieChartRenderer (MPAndroidChart is not served by any registry
 * here). Written from the app's only caller, app.statistics2.SafePieChartRenderer, which subclasses
 * it with (PieChart, ChartAnimator, ViewPortHandler), overrides drawExtras(Canvas) and reads
 * mDrawBitmap.
 * Drawing: drawData paints the slices as arcs, in the data set's colours clockwise from the top,
 * into mDrawBitmap (made on first use, once the chart has a size); drawExtras paints the hole and
 * the translucent ring into that bitmap and copies it onto the canvas, so it needs the bitmap;
 * drawValues writes the slice labels on the canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer {

    protected final PieChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    /** Layer holding slices and hole; null until drawData ran with a non-empty chart size. */
    protected Bitmap mDrawBitmap;

    private Canvas bitmapCanvas;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            // ARGB_8888 here; MPAndroidChart uses ARGB_4444.
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        RectF box = mChart.getCircleBox();
        for (PieDataSet set : data.getDataSets()) {
            float total = total(set);
            if (total <= 0f) {
                continue;
            }
            float angle = -90f;
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = 360f * Math.abs(set.getEntries().get(i).getValue()) / total
                        * mAnimator.getPhaseY();
                slicePaint.setColor(set.getColor(i));
                bitmapCanvas.drawArc(box, angle, sweep, true, slicePaint);
                angle += sweep;
            }
        }
    }

    public void drawExtras(Canvas c) {
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        float hole = radius * mChart.getHoleRadius() / 100f;
        float ring = radius * mChart.getTransparentCircleRadius() / 100f;
        if (hole > 0f && ring > hole) {
            holePaint.setColor(Color.WHITE);
            holePaint.setAlpha(mChart.getTransparentCircleAlpha());
            bitmapCanvas.drawCircle(box.centerX(), box.centerY(), ring, holePaint);
        }
        if (hole > 0f) {
            holePaint.setColor(Color.WHITE);
            bitmapCanvas.drawCircle(box.centerX(), box.centerY(), hole, holePaint);
        }
        c.drawBitmap(mDrawBitmap, 0f, 0f, null);
    }

    /**
     * Unlike MPAndroidChart, this always draws values, never entry labels, and ignores the
     * animation phase.
     */
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        float hole = mChart.getHoleRadius() > 0f ? radius * mChart.getHoleRadius() / 100f : 0f;
        // labels sit halfway between the hole's edge and the outer edge
        float labelRadius = hole > 0f ? (hole + radius) / 2f : radius * 0.6f;
        float density = mChart.getResources().getDisplayMetrics().density;
        for (PieDataSet set : data.getDataSets()) {
            float total = total(set);
            if (total <= 0f) {
                continue;
            }
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(set.getValueTextSize() * density);
            Paint.FontMetrics m = valuePaint.getFontMetrics();
            float angle = -90f;
            for (PieEntry e : set.getEntries()) {
                float sweep = 360f * Math.abs(e.getValue()) / total;
                float value = mChart.isUsePercentValuesEnabled() ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                String label = set.getValueFormatter().getPieLabel(value, e);
                if (label != null && !label.isEmpty()) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float x = box.centerX() + (float) Math.cos(mid) * labelRadius;
                    float y = box.centerY() + (float) Math.sin(mid) * labelRadius;
                    c.drawText(label, x, y - (m.ascent + m.descent) / 2f, valuePaint);
                }
                angle += sweep;
            }
        }
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry e : set.getEntries()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }
}
