/*
 * Lists one item per element of a statistic attribute's absolutes. Each item shows the resolved
 * mode's name and the formatted value in the mode's color. setData and setWidth only store values
 * and do not notify. StatisticsOverviewAdapter's updateHeader calls notifyDataSetChanged after
 * setData. Each item is given a quarter of the stored width.
 */
package app.statistics.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storymap.ModeLookup
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute

class RecordAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Passed to ModeLookup.findMode to turn an entry's mode into an item with a name and a color.
     */
    private var modes: List<Mode> = emptyList()
    /**
     * Stays 0 until setWidth is called, which makes every item zero pixels wide.
     */
    private var width = 0
    private var attribute: StatisticAttribute? = null

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // Binds nothing before setData. getItemCount also returns 0 then.
        val attribute = this.attribute ?: return
        // Throws ClassCastException if an element of absolutes is not an Entry.
        val entry = attribute.absolutes[position] as StatisticAttribute.Entry
        val mode = entry.mode
        val modeItem = ModeLookup.findMode(mode, context, modes)
        val value = entry.formattedValue
        holder.name.text = modeItem.name
        holder.value.text = value
        holder.value.setTextColor(modeItem.color.value)
        // New params are built on each bind, so a later setWidth takes effect when rows are
        // rebound.
        holder.layout.layoutParams = createLayoutParams()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder(
            inflater.inflate(R.layout.v_statistics_record_item, viewGroup, false)
        )
    }

    fun setData(statisticAttribute: StatisticAttribute, modes: List<Mode>) {
        attribute = statisticAttribute
        this.modes = modes
    }

    private fun createLayoutParams(): LinearLayout.LayoutParams {
        // Integer division: a width of 1080 gives 270 px, and 1081 also gives 270 because the
        // remainder is dropped.
        return LinearLayout.LayoutParams(width / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    override fun getItemCount(): Int {
        return attribute?.absolutes?.count() ?: 0
    }

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val name: TextView = itemView.findViewById(R.id.statisticsRecordItemName)
        val value: TextView = itemView.findViewById(R.id.statisticsRecordItemValue)
        val layout: View = itemView.findViewById(R.id.statisticsRecordItemLayout)
    }

    companion object

}
