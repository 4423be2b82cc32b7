/*
 * Builds one tile per statistic attribute into a LinearLayout. Each tile shows the attribute's
 * first entry as an icon, value and unit in the mode's color, and every tile except the selected
 * one is dimmed. Tapping a tile selects it, moves the selector in the binding, updates the
 * subtitle and pushes that attribute into the RecordAdapter. setStatisticsEntity must be called
 * before anything reads an item, because statisticsEntity is lateinit. Calling it rebuilds the
 * tiles and then the header. populateOverview calls getView directly to create each tile.
 */
package app.statistics.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.injection.AppComponent
import app.storymap.ModeLookup
import app.tracking2.MapMarkerLoader
import app.ui.binding.RecordListBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import javax.inject.Inject

class StatisticsOverviewAdapter(
    private val context: Context,
    private val overviewLayout: LinearLayout,
    private val recordAdapter: RecordAdapter,
    private val binding: RecordListBinding
) : BaseAdapter() {

    /**
     * Kept so the previously selected tile can be dimmed back to 0.3 when another tile is tapped.
     */
    private var selectedView: View? = null
    /**
     * Starts at 0, so the first tile and its records are shown after the first
     * setStatisticsEntity.
     */
    private var selectedPosition = 0

    @Inject
    lateinit var imageManager: MapMarkerLoader

    private lateinit var statisticsEntity: StatisticEntity

    init {
        // Fills imageManager. This must happen before any getView, which loads icons through it.
        AppComponent.getComponent().inject(this)
    }

    private fun select(position: Int, v: View?) {
        // Dims the old tile before the new one is brightened and stored.
        selectedView?.let {
            it.alpha = 0.3f
        }
        selectedView = v
        v?.alpha = 1f
        selectedPosition = position
        binding.statisticsRecordOverviewSelector.setSelectedPosition(position)
    }

    private fun createRecordView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(R.layout.v_statistics_record_overview_item, parent, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateHeader() {
        // The header follows selectedPosition, so select must run before this call, as
        // onRecordClicked does.
        val item = getItem(selectedPosition)
        binding.statisticsRecordSubtitle.text = context.getString(item.attributeType.recordSubtitle)
        recordAdapter.setData(item, statisticsEntity.modes)
        recordAdapter.notifyDataSetChanged()
    }

    private fun bindClickListener(position: Int, view: View) {
        // The tag carries the position to the shared click handler, which reads it back as an Int.
        view.tag = position
        view.setOnClickListener {
            onRecordClicked(it)
        }
    }

    private fun onRecordClicked(view: View) {
        val position = view.tag as Int
        select(position, view)
        updateHeader()
    }

    private fun bindRecordView(position: Int, view: View) {
        val holder = RecordViewHolder(view)

        // Unselected tiles are dimmed at bind time. The selected tile becomes selectedView so that
        // a later select can dim it.
        if (position != selectedPosition) {
            view.alpha = 0.3f
        } else {
            selectedView = view
        }

        val item = getItem(position)
        // Only the first entry is shown. An empty absolutes list throws IndexOutOfBoundsException,
        // and a non-Entry element throws ClassCastException.
        val entry = item.absolutes[0] as StatisticAttribute.Entry
        val mode = entry.mode
        val modeItem = ModeLookup.findMode(mode, context, statisticsEntity.modes)
        val value = entry.formattedValue

        imageManager.loadLabelIcon(modeItem, holder.icon)
        holder.icon.setColorFilter(modeItem.color.value)
        holder.value.text = value
        holder.value.setTextColor(modeItem.color.value)
        holder.unit.text = context.getString(item.attributeType.unit)
        holder.divider.setBackgroundColor(modeItem.color.value)
    }

    private fun populateOverview() {
        overviewLayout.removeAllViews()
        // The range stops before count - 1. With four attribute types, tiles are built for
        // positions 0 to 2.
        for (position in 0 until count - 1) {
            overviewLayout.addView(getView(position, null, overviewLayout))
        }
    }

    /**
     * Counts AttributeType constants, not the entity's data.
     */
    override fun getCount(): Int = AttributeType.values().size

    override fun getItem(position: Int): StatisticAttribute {
        // Positions are matched against each type's position property. Any position that matches
        // none of them falls back to the count attribute.
        return when (position) {
            AttributeType.COUNT.position -> statisticsEntity.count
            AttributeType.LENGTH.position -> statisticsEntity.length
            AttributeType.DURATION.position -> statisticsEntity.duration
            AttributeType.SPEED.position -> statisticsEntity.speed
            else -> statisticsEntity.count
        }
    }

    /**
     * Every item reports id 0.
     */
    override fun getItemId(position: Int): Long = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val result = convertView ?: createRecordView(parent)
        bindRecordView(position, result)
        bindClickListener(position, result)
        return result
    }

    fun setStatisticsEntity(entity: StatisticEntity) {
        this.statisticsEntity = entity
        // Runs first so the tiles, and selectedView, are rebuilt for the new entity before the
        // header and record list are refreshed.
        populateOverview()
        updateHeader()
    }

    class RecordViewHolder(itemView: View) {
        val icon: ImageView = itemView.findViewById(R.id.statistics_record_icon)
        val value: TextView = itemView.findViewById(R.id.statistics_record_value)
        val unit: TextView = itemView.findViewById(R.id.statistics_record_unit)
        val divider: LinearLayout = itemView.findViewById(R.id.statistics_divider)
    }

    companion object

}
