package de.solvaren.solvaren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A row of equal segments with an arrow under the selected one; shows which of the pages above it
 * is selected.
 */
class SelectorArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt() }
    private val arrow = Path()
    private var elementsCount = 0
    private var selectedPosition = 0

    fun setElementsCount(count: Int) {
        elementsCount = count
        invalidate()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        invalidate()
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn when there are no segments or the position is out of range, so the
        // arrow never lands outside the row.
        if (elementsCount <= 0 || selectedPosition !in 0 until elementsCount) return
        val segment = width.toFloat() / elementsCount
        // This is the centre of the selected segment. A width of 300 with 3 segments and position
        // 1 gives 150.
        val centre = segment * selectedPosition + segment / 2
        val half = height / 2f
        arrow.reset()
        // The arrow points up. Its tip touches the top edge, and its base lies on the bottom edge,
        // as wide as the view is tall.
        arrow.moveTo(centre - half, height.toFloat())
        arrow.lineTo(centre, 0f)
        arrow.lineTo(centre + half, height.toFloat())
        arrow.close()
        canvas.drawPath(arrow, paint)
    }
}
