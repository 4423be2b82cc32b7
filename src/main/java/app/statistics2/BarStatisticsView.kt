/*
 * Draws a horizontal bar chart with one bar per mode for a single statistic attribute.
 * bindStatistics clears and refills three parallel lists (bar entries, mode names, bar colours) in
 * one pass over the attribute's absolutes, all sharing the same index. It then calls
 * configureChart, which sizes the chart, builds the data and sets up the axes from those lists.
 * BarValueFormatter reads modeNames from the outer view when labels are drawn, so label i belongs
 * to the bar at x = i.
 */
package app.statistics2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.storymap.ModeLookup
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute

class BarStatisticsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val labelColor = ContextCompat.getColor(context, R.color.palette_gray_2)
    private val backgroundColor = ContextCompat.getColor(context, android.R.color.white)

    /**
     * Index i in these three lists always describes the same bar, which sits at x = i on the
     * chart.
     */
    private val barEntries = mutableListOf<BarEntry>()
    private val modeNames = mutableListOf<String>()
    private val barColors = mutableListOf<Int>()

    /**
     * Drives both the chart height in createLayoutParams and the x-axis label count, so it must be
     * set before configureChart runs.
     */
    private var entryCount = 0
    /**
     * The largest value of the last bind, which sets the axis maximum.
     */
    private var maxValue = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.v_plot_bar_statistics, this, true)
    }

    /**
     * Needs bindStatistics to have filled the lists, entryCount and maxValue first, because the
     * layout, data and axis maximum are all read from them.
     */
    private fun configureChart(side: Int, unit: String) {
        val layout = createLayoutParams(side)
        with(findViewById<HorizontalBarChart>(R.id.barStatsChart)) {
            setTouchEnabled(false)
            layoutParams = layout
            data = buildChartData(unit)
            setBackgroundColor(backgroundColor)
            axisLeft.setDrawGridLines(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawLabels(false)
            axisLeft.axisMinimum = 0f
            // leave 20% headroom above the tallest bar for its value label
            axisLeft.axisMaximum = maxValue + (0.20f * maxValue)
            axisRight.setDrawGridLines(false)
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textColor = labelColor
            xAxis.textSize = 11f
            // With one label per entry and granularity 1, a label lands on each integer x, so
            // every bar gets exactly one mode name.
            xAxis.labelCount = entryCount
            xAxis.granularity = 1.0f
            xAxis.valueFormatter = BarValueFormatter(unit)
            setDrawValueAboveBar(true)
            description = null
            legend.isEnabled = false
            animateXY(750, 750)
        }
    }

    private fun buildChartData(unit: String): BarData {
        return BarData(BarDataSet(barEntries, "")
                .apply {
                    valueTextSize = 8f
                    colors = barColors
                }).apply {
            barWidth = 0.6f
            setValueTextColor(labelColor)
            setValueFormatter(BarValueFormatter(unit))
        }
    }

    /**
     * Height grows by 100 px per bar plus 100 px, and width is twice side less 100. For example, 3
     * entries with side 500 give 900 x 400.
     */
    private fun createLayoutParams(side: Int): LinearLayout.LayoutParams {
        val height = (entryCount * 100 + 100)
        return LinearLayout.LayoutParams(2 * side - 100, height)
    }

    fun bindStatistics(statisticAttribute: StatisticAttribute, modes: List<Mode>, side: Int) {
        // On empty input the earlier lists and chart stay as they were.
        if (statisticAttribute.absolutes.isEmpty()) {
            return
        }
        val unit = context.getString(statisticAttribute.attributeType.unit)

        barColors.clear()
        barEntries.clear()
        modeNames.clear()
        maxValue = 0f
        // Reset before the loop so values from an earlier bind can't raise the axis maximum.
        entryCount = statisticAttribute.absolutes.size

        statisticAttribute.absolutes.forEachIndexed { index, entry ->
            val mode = ModeLookup.findMode(entry.mode, context, modes)
            barEntries.add(BarEntry(index.toFloat(), entry.value))
            modeNames.add(mode.name)
            barColors.add(mode.color.value)
            // For example, values 20, 50 and 35 leave maxValue at 50, so the axis maximum becomes
            // 60.
            if (entry.value > maxValue) maxValue = entry.value
        }
        configureChart(side, unit)
    }

    companion object {
        const val MAX_LABEL_COUNT = 8
    }

    private inner class BarValueFormatter(private val unit: String) : ValueFormatter() {
        /**
         * Truncates the axis position to an index into modeNames. A position outside the list
         * gives an empty label instead of throwing.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return this@BarStatisticsView.modeNames.getOrNull(value.toInt()) ?: ""
        }

        override fun getBarLabel(barEntry: BarEntry?): String {
            // Shows one decimal place and the unit, in the default locale. For example, 12.345
            // with unit "km" gives "12.3 km".
            return String.format("%.1f %s", barEntry?.y, unit)
        }
    }
}
