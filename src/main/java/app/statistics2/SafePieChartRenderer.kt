/*
 * Wraps the chart library's pie renderer so its extras pass is skipped while mDrawBitmap is still
 * null. Once that bitmap exists, it defers to the base drawing.
 */
package app.statistics2

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

internal class SafePieChartRenderer(chart: PieChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler)
    : PieChartRenderer(chart, animator, viewPortHandler) {

    // only draw extras once the draw bitmap has been created
    override fun drawExtras(c: Canvas) {
        if (mDrawBitmap != null) {
            super.drawExtras(c)
        }
    }
}
