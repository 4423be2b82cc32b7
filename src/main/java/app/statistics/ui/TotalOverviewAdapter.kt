/*
 * Shows a row of statistic totals and the chart for whichever total is selected. bind stores the
 * StatisticEntity and rebuilds the row in overviewLayout by calling getView directly, then draws
 * the chart for the stored selectedPosition. Clicking an item redraws the chart, moves the
 * full-alpha highlight to that item and updates the selector and subtitle in binding.
 * selectedPosition and selectedView are shared state kept by bind, bindItemView and selectItem, so
 * a selection survives rebinds.
 */
package app.statistics.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.statistics2.BarStatisticsView
import app.statistics2.PieStatisticsView
import app.storymap.DateUtil
import app.ui.binding.TotalOverviewBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import kotlin.math.roundToInt

class TotalOverviewAdapter(private val context: Context,
                           private val overviewLayout: LinearLayout,
                           private val binding: TotalOverviewBinding) : BaseAdapter() {
    private val dividerColor = ContextCompat.getColor(context, R.color.divider_color)

    private var selectedPosition = 0
    /**
     * Set only by bind; getItem, and so getView and updateChart, throw if called before the first
     * bind.
     */
    private lateinit var statisticsEntity: StatisticEntity

    /**
     * Half of overviewLayout's width in pixels, taken in populateItems and passed to whichever
     * chart is bound.
     */
    private var halfWidth = 0
    private var selectedView: View? = null

    /**
     * Both charts are created once and reused; only one of them is attached to graphsLayout at a
     * time.
     */
    private val chartView = PieStatisticsView(context)
    private val speedChartView = BarStatisticsView(context)

    override fun getCount() = AttributeType.values().size

    /**
     * Maps a position to the entity's attribute by comparing it with each AttributeType's
     * position; any other position falls back to the count attribute.
     */
    override fun getItem(position: Int): StatisticAttribute {
        return when (position) {
            AttributeType.COUNT.position -> statisticsEntity.count
            AttributeType.LENGTH.position -> statisticsEntity.length
            AttributeType.DURATION.position -> statisticsEntity.duration
            AttributeType.SPEED.position -> statisticsEntity.speed
            else -> statisticsEntity.count
        }
    }

    override fun getItemId(position: Int) = 0L

    private fun showCountChart(attribute: StatisticAttribute, entity: StatisticEntity) {
        chartView.bindStatistics(attribute, entity.modes, halfWidth)
        chartView.invalidate()

        // Clearing graphsLayout first keeps only the freshly bound chart on screen, whichever one
        // was there before.
        binding.graphsLayout.removeAllViews()
        binding.graphsLayout.addView(chartView)
    }

    private fun showSpeedChart(attribute: StatisticAttribute, entity: StatisticEntity) {
        speedChartView.bindStatistics(attribute, entity.modes, halfWidth)
        speedChartView.invalidate()

        binding.graphsLayout.removeAllViews()
        binding.graphsLayout.addView(speedChartView)
    }

    private fun updateChart(position: Int) {
        val entity = statisticsEntity
        val attribute = getItem(position)

        when (attribute.attributeType) {
            AttributeType.SPEED -> {
                showSpeedChart(attribute, entity)
            }
            else -> {
                showCountChart(attribute, entity)
            }
        }
    }

    private fun selectItem(position: Int, view: View?) {
        val attribute = getItem(position)

        // Dims the previously selected item before highlighting the new one, so exactly one
        // tracked view is at full alpha.
        selectedView?.alpha = NOT_SELECTED_ALPHA
        selectedView = view
        view?.alpha = SELECTED_ALPHA
        selectedPosition = position

        binding.selector.setSelectedPosition(position)
        binding.subtitle.setText(attribute.attributeType.totalSubtitle)
    }

    private fun handleItemClick(adapter: TotalOverviewAdapter, view: View) {
        // The position was stored as the view's tag in bindClickListener.
        val position = view.tag as Int
        adapter.updateChart(position)
        selectItem(position, view)
    }

    private fun populateItems() {
        // For example, a width of 1081 gives 540.5, truncated to 540; before layout the width is
        // 0, so halfWidth is 0 too.
        halfWidth = (overviewLayout.width / 2.0).toInt()

        overviewLayout.removeAllViews()
        // Builds views for positions 0 up to, but not including, count - 1.
        for (i in 0 until count - 1) {
            val view = getView(i, null, overviewLayout)
            overviewLayout.addView(view)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: createItemView(parent)

        bindItemView(position, view)
        bindClickListener(position, view)
        // The divider is added to parent here, before populateItems adds the returned view, so
        // each divider sits to the left of its item.
        addDivider(position, parent)
        return view
    }

    private fun addDivider(position: Int, parent: ViewGroup) {
        // No divider is added for the COUNT position.
        if (position == AttributeType.COUNT.position) return

        val divider = LinearLayout(context)
        divider.setBackgroundColor(dividerColor)
        divider.orientation = LinearLayout.HORIZONTAL
        divider.layoutParams = LinearLayout.LayoutParams(3, LinearLayout.LayoutParams.MATCH_PARENT)

        parent.addView(divider)
    }

    private fun bindClickListener(position: Int, view: View) {
        view.tag = position
        view.setOnClickListener { view ->
            handleItemClick(this, view)
        }
    }

    private fun bindItemView(position: Int, view: View) {
        val holder = TotalViewHolder(view)

        // Unselected items are dimmed; the selected one becomes selectedView so a later click can
        // dim it.
        if (position != selectedPosition) {
            view.alpha = 0.3f
        } else {
            selectedView = view
        }

        val item = getItem(position)
        // SPEED shows its average, every other type its sum.
        val value = if (item.attributeType == AttributeType.SPEED) {
            item.average
        } else {
            item.sum
        }

        // Durations go through DateUtil after rounding, counts are rounded integers, and the rest
        // show one decimal, so 12.34 becomes "12.3".
        holder.valueView.text = when (item.attributeType) {
            AttributeType.DURATION -> {
                DateUtil.formatDuration(value.roundToInt())
            }
            AttributeType.COUNT -> {
                value.roundToInt().toString()
            }
            else -> {
                String.format("%.1f", value)
            }
        }

        holder.unitView.text = context.getString(item.attributeType.unit)
    }

    private fun createItemView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.v_statistics_total_overview_item, parent, false)
    }

    /**
     * Visibility is set before the items are rebuilt, and the chart redraw reuses the
     * selectedPosition kept from earlier clicks.
     */
    fun bind(statisticEntity: StatisticEntity) {
        this.statisticsEntity = statisticEntity

        binding.root.visibility = if (statisticEntity.hasStatistics) View.VISIBLE else View.GONE

        populateItems()
        updateChart(selectedPosition)
    }

    class TotalViewHolder(itemView: View) {
        val valueView: TextView = itemView.findViewById(R.id.statisticsTotalValue)
        val unitView: TextView = itemView.findViewById(R.id.statisticsTotalUnit)
    }

    companion object {
        private const val NOT_SELECTED_ALPHA = 0.3f
        private const val SELECTED_ALPHA = 1.0f
    }
}
