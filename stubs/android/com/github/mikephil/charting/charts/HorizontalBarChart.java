/*
 * Stand-in for MPAndroidChart's HorizontalBarChart view (MPAndroidChart is not served by any
 * registry here). Written from the app's callers only (app.statistics2.BarStatisticsView and the
 * layout v_plot_bar_statistics). onDraw draws plainly: one horizontal rectangle per entry in its
 * data set's colour, the first x at the top, lengths scaled between the left axis' minimum and
 * maximum (from the data when not set), x labels beside the bars (left for BOTTOM, right for TOP),
 * value labels at the bar ends, and the grid/axis lines and value-axis labels that are switched on.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class HorizontalBarChart extends Chart<BarData> {

    private static final int MAX_LABELS = 100;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private boolean drawValueAboveBar = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** true: value labels after the bar's end; false: inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data != null && hasEntries(data)) {
            drawChart(canvas, data);
        }
        drawDescription(canvas);
    }

    private static boolean hasEntries(BarData data) {
        for (BarDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawChart(Canvas canvas, BarData data) {
        // extent of the data
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = 0f, maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float lo = Float.isNaN(axisLeft.getAxisMinimum()) ? minY : axisLeft.getAxisMinimum();
        float hi = Float.isNaN(axisLeft.getAxisMaximum()) ? maxY : axisLeft.getAxisMaximum();
        if (!(hi > lo)) {
            hi = lo + 1f;
        }

        // x labels: one every step from minX, step at least the granularity
        float step = Math.max(xAxis.getGranularity(), (maxX - minX) / Math.max(xAxis.getLabelCount() - 1, 1));
        if (!(step > 0f)) {
            step = 1f;
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float gap = dp(4);
        float labelWidth = 0f;
        if (xLabels) {
            setText(xAxis.getTextColor(), xAxis.getTextSize());
            for (int i = 0; i < MAX_LABELS && minX + i * step <= maxX; i++) {
                labelWidth = Math.max(labelWidth, textPaint.measureText(xLabel(minX + i * step)));
            }
            labelWidth += gap;
        }

        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            area.left += labelWidth;
        } else if (xLabels) {
            area.right -= labelWidth;
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            area.top += dp(axisLeft.getTextSize()) + gap;
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            area.bottom -= dp(axisRight.getTextSize()) + gap;
        }
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        float slot = area.height() / (maxX - minX + 1f);
        float xTop = minX - 0.5f;

        // value axes: grid lines, axis line and labels at labelCount even steps
        drawValueAxis(canvas, axisLeft, area, lo, hi, true);
        drawValueAxis(canvas, axisRight, area, lo, hi, false);

        // x axis: a grid line through each label, the axis line on the labels' side
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(dp(1));
        for (int i = 0; i < MAX_LABELS && minX + i * step <= maxX; i++) {
            float x = minX + i * step;
            float y = area.top + (x - xTop) * slot;
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(area.left, y, area.right, y, linePaint);
            }
            if (xLabels) {
                setText(xAxis.getTextColor(), xAxis.getTextSize());
                boolean left = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
                textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(xLabel(x), left ? area.left - gap : area.right + gap,
                        centredBaseline(y), textPaint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float lineX = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? area.left : area.right;
            canvas.drawLine(lineX, area.top, lineX, area.bottom, linePaint);
        }

        // bars and their value labels
        float base = valueToPixel(Math.max(lo, Math.min(0f, hi)), area, lo, hi);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float centre = area.top + (e.getX() - xTop) * slot;
                float half = slot * data.getBarWidth() / 2f;
                float end = valueToPixel(Math.max(lo, Math.min(hi, e.getY())), area, lo, hi);
                rect.set(Math.min(base, end), centre - half, Math.max(base, end), centre + half);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(rect, barPaint);

                String label = set.getValueFormatter().getBarLabel(e);
                if (label != null && !label.isEmpty()) {
                    setText(set.getValueTextColor(), set.getValueTextSize());
                    textPaint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float textX = drawValueAboveBar ? rect.right + gap : rect.right - gap;
                    canvas.drawText(label, textX, centredBaseline(centre), textPaint);
                }
            }
        }
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, RectF area, float lo, float hi, boolean top) {
        if (!axis.isEnabled()) {
            return;
        }
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(dp(1));
        float lineY = top ? area.top : area.bottom;
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.left, lineY, area.right, lineY, linePaint);
        }
        int count = Math.max(axis.getLabelCount(), 2);
        for (int i = 0; i < count && i < MAX_LABELS; i++) {
            float value = lo + (hi - lo) * i / (count - 1);
            float x = valueToPixel(value, area, lo, hi);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, area.top, x, area.bottom, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setText(axis.getTextColor(), axis.getTextSize());
                textPaint.setTextAlign(Paint.Align.CENTER);
                float textY = top ? area.top - dp(4) : area.bottom + dp(4) + dp(axis.getTextSize());
                canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, textY, textPaint);
            }
        }
    }

    private String xLabel(float x) {
        String label = xAxis.getValueFormatter().getAxisLabel(x, xAxis);
        return label == null ? "" : label;
    }

    private static float valueToPixel(float value, RectF area, float lo, float hi) {
        return area.left + (value - lo) / (hi - lo) * area.width();
    }

    private void setText(int color, float sizeDp) {
        textPaint.setColor(color);
        textPaint.setTextSize(dp(sizeDp));
    }

    /** Baseline that centres the current text size vertically on y. */
    private float centredBaseline(float y) {
        Paint.FontMetrics m = textPaint.getFontMetrics();
        return y - (m.ascent + m.descent) / 2f;
    }
}
