package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable
import kotlin.math.roundToInt
import app.storymap.formatDuration

/**
 *  Values of one statistic attribute per motion mode.
 *
 *  @property attributeType Name as distinction
 *  @property absolutes Value of each individual motion mode, sorted
 *  @property percentages Percentage of each individual motion mode in comparison to the sum of all modes
 *  @property sum Summarizes the values of all the modes
 */
data class StatisticAttribute(
    val attributeType: AttributeType,
    val values: Map<String, Float>,
    val average: Float = 0.0f
):Serializable
{
    // Entries sorted by descending value, as defined by Entry.compareTo.
    val absolutes: List<Entry>
    val sum: Float
    val percentages: List<Entry>

    // Order matters: sum reads absolutes and percentages reads sum, so each must be assigned
    // before the next runs.
    init {
        absolutes = absolutes()
        sum = summarize()
        percentages = percentages()
    }

    /**
     * @return The summarized values of all the measure modes.
     */
    private fun summarize() : Float = absolutes.map { it.value }.sum()

    /**
     * @return Percentage of each individual motion mode in comparison to the sum of all modes
     */
    private fun percentages() : List<Entry> {
        // When all values are zero, or the map is empty with sum 0, every percentage becomes NaN
        // from 0/0.
        val sumLocal = sum
        return absolutes.map { Entry(it.mode, it.value / sumLocal, attributeType) }
    }

    /**
     *  Absolute value of each individual motion mode, sorted by the entries' order.
     */
    private fun absolutes() : List<Entry> = values.map { Entry(it.key, it.value, attributeType) }.sorted()

    /**
     *
     * Class with mode and value.
     *
     * @property mode The motion mode
     * @property value The value of the statistic.
     * @property attributeType Name of the statistic or type.
     */
    class Entry(
        val mode: String, val value: Float, private val attributeType: AttributeType
    ):Comparable<Entry>, Serializable {
        // COUNT and DURATION are rounded to whole numbers; other types keep one decimal in the
        // default locale, e.g. 2.46 shows as "2.5".
        val formattedValue get() = when (attributeType) {
            AttributeType.COUNT -> value.roundToInt().toString()
            AttributeType.DURATION -> formatDuration(value.roundToInt())
            else -> String.format("%.1f", value)
        }

        // Descending order by value
        override fun compareTo(other: Entry): Int = other.value.compareTo(value)
    }
}
