/*
 * Draws a pie chart of one statistic attribute's per-mode values, with a row of
 * StatisticsEntryView items for the same modes. bindStatistics runs three steps in a fixed order.
 * clearViews empties the row layout and the parallel slice lists, then addEntryViews adds one row
 * and one slice per absolute in a single pass, and finally setupPieChart builds the chart data
 * from those lists. Empty input is not skipped here, so it leaves an empty row layout and a chart
 * with no slices.
 */
package app.statistics2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.storymap.ModeLookup
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.views.CustomPieChart

class PieStatisticsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pieEntries = mutableListOf<PieEntry>()
    private val entryLabels = mutableListOf<String>()
    private val sliceColors = mutableListOf<Int>()

    init {
        LayoutInflater.from(context).inflate(R.layout.v_plot_pie_statistics, this, true)
    }

    private fun setupPieChart(side: Int) {
        with(findViewById<CustomPieChart>(R.id.statisticsPieChart)) {
            setTouchEnabled(false)
            // Percent mode makes the chart pass each slice's share of the total to
            // PercentageFormatter, not its raw value.
            setUsePercentValues(true)
            description = null
            holeRadius = 45f
            transparentCircleRadius = 55f
            setTransparentCircleAlpha(50)
            // Square chart whose side length equals the side argument.
            layoutParams = LinearLayout.LayoutParams(side, side)
            data = buildPieData()
            legend.isEnabled = false
            // Clears any earlier highlight so the rebound chart starts with no slice selected.
            highlightValues(null)
            invalidate()
            animateXY(750, 750)
        }
    }

    private fun clearViews() {
        findViewById<LinearLayout>(R.id.statisticsOverviewLayout).removeAllViews()
        sliceColors.clear()
        entryLabels.clear()
        pieEntries.clear()
    }

    private fun addEntryViews(statisticAttribute: StatisticAttribute, modes: List<Mode>) {
        statisticAttribute.absolutes.forEachIndexed { index, entry ->
            val mode = ModeLookup.findMode(entry.mode, context, modes)
            val entryView = StatisticsEntryView(context)
            entryView.bindEntry(statisticAttribute, entry, mode)
            // The boxed Float goes to PieEntry's Object data overload, so it stores the 1-based
            // position as the entry's data and not as a label.
            pieEntries.add(PieEntry(entry.value, (index + 1).toFloat()))
            entryLabels.add("")
            // Colour index matches the slice index, so slice i is drawn in the colour of the mode
            // in row i.
            sliceColors.add(mode.color.value)
            findViewById<LinearLayout>(R.id.statisticsOverviewLayout).addView(entryView)
        }
    }

    private fun buildPieData(): PieData {
        return PieData(PieDataSet(pieEntries, "")
                .apply {
                    colors = sliceColors
                }
        ).apply {
            setValueTextSize(11f)
            setValueTextColor(Color.WHITE)
            setValueFormatter(PercentageFormatter())
        }
    }

    fun bindStatistics(statisticAttribute: StatisticAttribute, modes: List<Mode>, side: Int) {
        // Clearing first stops rows and slices from an earlier bind piling up, because
        // addEntryViews only appends.
        clearViews()
        addEntryViews(statisticAttribute, modes)
        setupPieChart(side)
    }

    companion object {
        const val MAX_ENTRY_COUNT = 8
    }

    private inner class PercentageFormatter : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
            // Slices under 10 percent get no label. For example, 7.5 gives "" and 25 gives "25.0
            // %", where "%%" writes a literal percent sign.
            return if (value < 10) {
                ""
            } else {
                "%.1f %%".format(value)
            }
        }
    }
}
