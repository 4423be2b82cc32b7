/*
 * Shows a list of date labels and highlights one as the selected date. The selected row is drawn
 * in the primary palette color at 16sp bold, and the other rows in gray at 14sp regular. setDates
 * replaces the list and moves the selection to the last entry. setSelectedIndex rebinds only the
 * old and the new row.
 */
package app.statistics.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.solvaren.epflpanel.R

class DateAdapter(private val context: Context, dates: Array<String>) :
    RecyclerView.Adapter<DateAdapter.DateViewHolder>() {
    /**
     * Replaced by setDates, which calls no notify method, so the caller must refresh the list
     * after replacing it.
     */
    private var dates = dates
    private val inflater = LayoutInflater.from(context)
    private var selectedIndex = 0

    init {
        // Sets the starting selection to the last date. Three dates give selectedIndex 2, and an
        // empty array gives -1, so no row is highlighted.
        setDates(dates)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val selected = selectedIndex == position
        val color = when (selected) {
            true -> R.color.palette_primary
            false -> R.color.palette_gray_3
        }
        val size = when (selected) {
            true -> 16
            false -> 14
        }
        val weight = when (selected) {
            true -> Typeface.DEFAULT_BOLD
            false -> Typeface.DEFAULT
        }
        holder.textView.text = dates[position]
        holder.textView.setTextColor(ContextCompat.getColor(context, color))
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        holder.textView.typeface = weight
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DateViewHolder {
        return DateViewHolder(
            inflater.inflate(R.layout.v_statistics_date_item, viewGroup, false)
        )
    }

    fun setDates(dates: Array<String>) {
        this.selectedIndex = dates.count() - 1
        this.dates = dates
    }

    fun setSelectedIndex(index: Int) {
        // Both calls only schedule a rebind, so when the rows are drawn selectedIndex already
        // holds the new value and the old row turns gray.
        notifyItemChanged(this.selectedIndex)
        this.selectedIndex = index
        notifyItemChanged(this.selectedIndex)
    }

    override fun getItemCount(): Int {
        return dates.count()
    }

    companion object

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.statisticsDateText)
    }
}
