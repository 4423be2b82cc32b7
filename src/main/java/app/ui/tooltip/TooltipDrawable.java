/*
 * Material-style tooltip drawable. It draws a rounded body with a bottom arrow marker and centered
 * text, and it tracks an anchor view on screen. create builds the drawable and then reads styled
 * attributes. attachToView records the anchor's screen x and visible window frame, refreshed on
 * every layout change. draw uses that state to shift the body horizontally so it stays inside the
 * window margin. The arrow is offset the opposite way and clamped so it stays within the body.
 * setRevealFraction drives a scale-and-fade animation around a pivot.
 */
package app.ui.tooltip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;

public class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {
    /**
     * Screen x of the anchor view, set by updateAnchorPosition.
     */
    private int anchorX;
    /**
     * Fraction of the height used as the vertical scale pivot in draw; starts at 0.5 and becomes
     * 1.2 once a reveal fraction is set.
     */
    private float arrowRatioY;
    private int arrowSize;
    /**
     * Text alpha as 0..1, converted to 0..255 in drawText.
     */
    private float alpha;
    private final Context context;
    /**
     * Minimum gap kept between the tooltip and the window edges in calculateHorizontalOffset.
     */
    private int edgeMargin;
    private final Paint.FontMetrics fontMetrics;
    private int horizontalPadding;
    private final View.OnLayoutChangeListener layoutChangeListener;
    private int minHeight;
    private int minWidth;
    private CharSequence text;
    private final TextDrawableHelper textDrawableHelper;
    private final float arrowRatioX;
    private float scaleX;
    private float scaleY;
    /**
     * Visible window frame of the anchor, reused to avoid allocation on each update.
     */
    private final Rect windowRect;
    private static final int DEFAULT_STYLE_RES = R.style.Widget_MaterialComponents_Tooltip;
    private static final int DEFAULT_STYLE_ATTR = R.attr.tooltipStyle;

    private TooltipDrawable(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.fontMetrics = new Paint.FontMetrics();
        this.textDrawableHelper = new TextDrawableHelper(this);
        // Re-reads the anchor position whenever the attached view is laid out again, so the
        // clamping uses fresh coordinates.
        this.layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override // android.view.View.OnLayoutChangeListener
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                TooltipDrawable.this.updateAnchorPosition(view);
            }
        };
        this.windowRect = new Rect();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.arrowRatioX = 0.5f;
        this.arrowRatioY = 0.5f;
        this.alpha = 1.0f;
        this.context = context;
        // Gives the text paint the display density so text sizes resolve for this screen.
        this.textDrawableHelper.getTextPaint().density = context.getResources().getDisplayMetrics().density;
        // Center alignment is required because drawText passes bounds.centerX() as the x
        // coordinate.
        this.textDrawableHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Fills anchorX and windowRect, the inputs that calculateHorizontalOffset needs.
     */
    private void updateAnchorPosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.anchorX = location[0];
        view.getWindowVisibleDisplayFrame(this.windowRect);
    }

    /**
     * Returns a negative shift when the body would cross the right margin and a positive shift
     * when it would cross the left margin; otherwise it returns zero. Example: with
     * windowRect.right 1080, bounds.right 500, anchorX 600 and edgeMargin 16, the result is
     * 1080-500-600-16 = -36, a 36 px shift left. With all left values 0 and margin 16, the right
     * test gives 564, the left test gives 16, and the result is 16.
     */
    private float calculateHorizontalOffset() {
        int offset;
        if (this.windowRect.right - getBounds().right - this.anchorX - this.edgeMargin < 0) {
            offset = ((this.windowRect.right - getBounds().right) - this.anchorX) - this.edgeMargin;
        } else if ((this.windowRect.left - getBounds().left) - this.anchorX + this.edgeMargin <= 0) {
            return 0.0f;
        } else {
            offset = (this.windowRect.left - getBounds().left) - this.anchorX + this.edgeMargin;
        }
        return (float) offset;
    }

    private float getTextBaselineOffset() {
        this.textDrawableHelper.getTextPaint().getFontMetrics(this.fontMetrics);
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        // Ascent is negative, so for ascent -30 and descent 8 this returns -11. getTextY then adds
        // 11 to centerY, which centers the glyphs vertically.
        return (fontMetrics.descent + fontMetrics.ascent) / 2.0f;
    }

    /**
     * The two steps must run in this order: initAttributes reads context and resources that the
     * constructor has just set.
     */
    public static TooltipDrawable create(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TooltipDrawable tooltipDrawable = new TooltipDrawable(context, attributeSet, defStyleAttr, defStyleRes);
        tooltipDrawable.initAttributes(attributeSet, defStyleAttr, defStyleRes);
        return tooltipDrawable;
    }

    private EdgeTreatment createEdgeTreatment() {
        // The arrow moves opposite to the body shift, so it keeps pointing at the same spot after
        // draw translates the body.
        float arrowOffset = -calculateHorizontalOffset();
        // Half the width left beside the arrow's diagonal footprint. For a width of 200 and
        // arrowSize 10 this is (200 - 14.14) / 2 ≈ 92.9.
        float width = (float) (getBounds().width() - this.arrowSize * Math.sqrt(2.0d)) / 2.0f;
        // The offset is clamped to ±that half width so the marker never leaves the bottom edge.
        // With a shift of -36 the arrow offset is +36, which lies within range.
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.arrowSize), Math.min(Math.max(arrowOffset, -width), width));
    }

    private void drawText(Canvas canvas) {
        if (this.text != null) {
            Rect bounds = getBounds();
            // Baseline y derived from the font metrics, so the text is centered in the bounds.
            int textY = (int) getTextY(bounds);
            // Drawable state, text appearance and alpha are reapplied only with a text appearance.
            if (this.textDrawableHelper.getTextAppearance() != null) {
                this.textDrawableHelper.getTextPaint().drawableState = getState();
                this.textDrawableHelper.updateTextPaintDrawState(this.context);
                this.textDrawableHelper.getTextPaint().setAlpha((int) (this.alpha * 255.0f));
            }
            // Drawn after super.draw so the text sits on top of the filled shape.
            canvas.drawText(this.text, 0, this.text.length(), (float) bounds.centerX(), (float) textY, this.textDrawableHelper.getTextPaint());
        }
    }

    /**
     * Null text measures as zero width; otherwise the helper measures the text, remeasuring after
     * setText marks it dirty.
     */
    private float getTextWidth() {
        if (this.text == null) {
            return 0.0f;
        }
        return (float) this.textDrawableHelper.getTextWidth(this.text.toString());
    }

    private void initAttributes(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(this.context, attributeSet, R.styleable.Tooltip, defStyleAttr, defStyleRes);
        // The arrow size must be known before createEdgeTreatment runs on the next line.
        this.arrowSize = this.context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);
        // Built against the current bounds, which may still be empty; onBoundsChange rebuilds the
        // edge once real bounds arrive.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createEdgeTreatment()).build());
        setText(attributes.getText(R.styleable.Tooltip_android_text));
        TextAppearance textAppearance = MaterialResources.getTextAppearance(this.context, attributes, R.styleable.Tooltip_android_textAppearance);
        // A textColor attribute overrides the appearance's color only when a text appearance
        // exists.
        if (textAppearance != null && attributes.hasValue(R.styleable.Tooltip_android_textColor)) {
            textAppearance.setTextColor(MaterialResources.getColorStateList(this.context, attributes, R.styleable.Tooltip_android_textColor));
        }
        setTextAppearance(textAppearance);
        int foreground = MaterialColors.getColor(this.context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());
        // Alpha 153 out of 255 makes the foreground color partly translucent.
        int translucentForeground = androidx.core.graphics.ColorUtils.setAlphaComponent(foreground, 153);
        // The background color at alpha 229 is layered with the translucent foreground; the result
        // is the fill used when no backgroundTint is set.
        int layered = MaterialColors.layer(androidx.core.graphics.ColorUtils.setAlphaComponent(MaterialColors.getColor(this.context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()), 229), translucentForeground);
        setFillColor(ColorStateList.valueOf(attributes.getColor(R.styleable.Tooltip_backgroundTint, layered)));
        setStrokeColor(ColorStateList.valueOf(MaterialColors.getColor(this.context, R.attr.strokeColor, TooltipDrawable.class.getCanonicalName())));
        // Despite the name, a single padding value is used and counted on both sides in
        // getIntrinsicWidth.
        this.horizontalPadding = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
        this.minWidth = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
        this.minHeight = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
        // Margin that calculateHorizontalOffset keeps from the window edges.
        this.edgeMargin = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);
        // The TypedArray must not be read after this call, so every attribute is read above it.
        attributes.recycle();
    }

    /**
     * Scales around a point at half the width and arrowRatioY of the height. It then shifts by the
     * horizontal offset and moves up by arrowSize·(√2 − 1), about 4.14 px for arrowSize 10.
     * Because translate follows scale, both shifts are multiplied by the current scale.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        float horizontalOffset = calculateHorizontalOffset();
        canvas.scale(this.scaleX, this.scaleY, ((float) getBounds().left) + (((float) getBounds().width()) * 0.5f), ((float) getBounds().top) + (((float) getBounds().height()) * this.arrowRatioY));
        canvas.translate(horizontalOffset, (float) (-(((double) this.arrowSize) * Math.sqrt(2.0d) - ((double) this.arrowSize))));
        // The shape is drawn with the bottom-edge arrow built in createEdgeTreatment.
        super.draw(canvas);
        drawText(canvas);
        // Restores the canvas so the scale and translate do not leak into later drawing on the
        // same canvas.
        canvas.restore();
    }

    /**
     * The arrow clamp depends on the width, so the bottom edge is rebuilt on every bounds change.
     */
    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createEdgeTreatment()).build());
    }

    /**
     * A null view is ignored. Otherwise the position is captured immediately, and the listener
     * keeps it up to date.
     */
    public void attachToView(View view) {
        if (view != null) {
            updateAnchorPosition(view);
            // Must be removed with detachFromView on the same view to stop updates.
            view.addOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    /**
     * Sets the animation state: scale equals the fraction on both axes, with the pivot at 1.2 of
     * the height from the top, just below the bottom edge.
     */
    public void setRevealFraction(float fraction) {
        this.arrowRatioY = 1.2f;
        // fraction scales both axes; 1 is full size.
        this.scaleX = fraction;
        this.scaleY = fraction;
        // Per the Material lerp, alpha stays 0 until the fraction reaches 0.19 and then rises
        // linearly to 1 at fraction 1. For example, a fraction of 0.595 gives alpha 0.5.
        this.alpha = AnimationUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, fraction);
        invalidateSelf();
    }

    public void setText(CharSequence charSequence) {
        // TextUtils.equals treats two nulls as equal, so repeated or unchanged text causes no
        // remeasure and no redraw.
        if (!TextUtils.equals(this.text, charSequence)) {
            this.text = charSequence;
            // Forces the helper to remeasure the width on the next getTextWidth call.
            this.textDrawableHelper.setTextWidthDirty(true);
            invalidateSelf();
        }
    }

    private float getTextY(Rect rect) {
        return ((float) rect.centerY()) - getTextBaselineOffset();
    }

    /**
     * Redraws when notified through TextDrawableHelper.TextDrawableDelegate.
     */
    @Override // com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate
    public void onTextSizeChange() {
        invalidateSelf();
    }

    /**
     * The larger of the text size and minHeight. For example, text size 42 and minHeight 32 give
     * 42.
     */
    @Override
    public int getIntrinsicHeight() {
        return (int) Math.max(this.textDrawableHelper.getTextPaint().getTextSize(), (float) this.minHeight);
    }

    /**
     * Padding counts on both sides. Padding 16, text width 100 and minWidth 88 give max(132, 88) =
     * 132.
     */
    @Override
    public int getIntrinsicWidth() {
        return (int) Math.max(((float) (this.horizontalPadding * 2)) + getTextWidth(), (float) this.minWidth);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    /**
     * A null view is ignored; removal targets the same listener instance that attachToView added.
     */
    public void detachFromView(View view) {
        if (view != null) {
            view.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    /**
     * The appearance is read again in drawText on each draw, where it also applies the drawable
     * state and alpha.
     */
    public void setTextAppearance(TextAppearance textAppearance) {
        this.textDrawableHelper.setTextAppearance(textAppearance, this.context);
    }
}
