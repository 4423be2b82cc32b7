package de.solvaren.solvaren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A half-circle gauge whose needle arc covers [getValue] percent (0 to 100).
 */
class GaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFE0E0E0.toInt()
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFF4CAF50.toInt()
    }
    private val bounds = RectF()
    private var value = 0

    fun setValue(value: Int) {
        this.value = value.coerceIn(0, 100)
        invalidate()
    }

    fun getValue(): Int = value

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is an eighth of the shorter side. A 400×200 view gives a 25 px stroke.
        val stroke = minOf(width, height) / 8f
        track.strokeWidth = stroke
        fill.strokeWidth = stroke
        // The radius fits half the width and the full height, less the stroke. For 400×200 that is
        // 200 − 25 = 175.
        val radius = minOf(width / 2f, height.toFloat()) - stroke
        // The centre sits on the bottom edge, so only the upper half of the circle is drawn.
        bounds.set(width / 2f - radius, height - radius, width / 2f + radius, height + radius)
        canvas.drawArc(bounds, 180f, 180f, false, track)
        // The arc sweeps clockwise from the left end. A value of 50 gives 90 degrees.
        canvas.drawArc(bounds, 180f, 180f * value / 100, false, fill)
    }
}
