/*
 * Stand-in for MPAndroidChart's Chart base view (MPAndroidChart is not served by any registry
 * here). Written from the app's callers only (app.statistics2): data, touch switch, description,
 * legend, highlightValues and animateXY, the last only redrawing (no animation).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T chartData;
    private boolean touchEnabled = true;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private Highlight[] highlighted;
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return chartData;
    }

    public void setData(T data) {
        chartData = data;
        highlighted = null;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Selected entries; null or empty clears the selection. Kept, not drawn. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /** No animation in the stand-in: draws the final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    /** dp to px with this view's display density. */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws a non-empty description text in the bottom right corner. */
    protected void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled()
                || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        descriptionPaint.setColor(description.getTextColor());
        descriptionPaint.setTextSize(dp(description.getTextSize()));
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4),
                getHeight() - getPaddingBottom() - dp(4), descriptionPaint);
    }
}
