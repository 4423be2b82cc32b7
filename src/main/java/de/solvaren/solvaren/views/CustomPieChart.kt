package de.solvaren.solvaren.views

import android.content.Context
import android.util.AttributeSet
import app.statistics2.SafePieChartRenderer
import com.github.mikephil.charting.charts.PieChart

/**
 * A pie chart drawn by [SafePieChartRenderer], which skips the extras until its bitmap exists.
 */
class CustomPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PieChart(context, attrs) {

    init {
        // This replaces the renderer PieChart set up itself, so every draw goes through the safe
        // renderer.
        renderer = SafePieChartRenderer(this, animator, viewPortHandler)
    }
}
