/*
 * Shows one row of the pie statistics overview: the mode's name, and its value on a badge tinted
 * with the mode's colour. bindEntry builds the value text from the attribute type, and
 * setPercentageBackground does the tinting.
 */
package app.statistics2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute

class StatisticsEntryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.v_plot_pie_statistics_entry, this, true)
    }

    private fun setPercentageBackground(color: Int) {
        // mutate gives this row its own copy of the drawable state, so tinting one badge doesn't
        // recolour other rows inflated from the same background resource. The cast assumes that
        // background is a GradientDrawable.
        val shapeDrawable = findViewById<TextView>(R.id.modeValueTextView).background.mutate() as GradientDrawable
        shapeDrawable.setColor(color)
    }

    fun bindEntry(statisticAttribute: StatisticAttribute, entry: StatisticAttribute.Entry, mode: Mode) {
        val unit = context.getString(statisticAttribute.attributeType.unit)

        val formattedValue = when (statisticAttribute.attributeType) {
            AttributeType.COUNT -> {
                // Abbreviates the unit to its first two characters plus a period. For example, 12
                // with unit "trips" gives "12 tr.". The unit must be at least two characters long,
                // or substring throws.
                val modifiedUnit = unit.substring(0, 2)
                entry.formattedValue + " $modifiedUnit."
            }
            // Durations show the preformatted value with no unit appended.
            AttributeType.DURATION -> entry.formattedValue
            else -> entry.formattedValue + " $unit"
        }

        findViewById<TextView>(R.id.modeNameTextView).text = mode.name
        findViewById<TextView>(R.id.modeValueTextView).text = formattedValue

        setPercentageBackground(mode.color.value)
    }
}
