package de.solvaren.solvaren.network.models.statistics

import android.content.Context
import app.storymap.ModeLookup
import de.solvaren.solvaren.network.models.commons.Mode
import java.io.Serializable
import java.util.Locale

/**
 * Data model for statistic values.
 *
 * @property modes The motion modes of the statistics.
 * @property count The count of measured activities.
 * @property length Length of the tracks in each activity.
 * @property duration Duration of the tracked activities.
 * @property speed Average values of the tracked activities.
 * @property days Measured days of the statistic.
 * @property carbonEmission Carbon dioxide emission of the statistic.
 *
 */
class StatisticEntity
constructor(context: Context, statistic: Statistic): Serializable
{
    val modes: List<Mode>
    val count: StatisticAttribute
    val length: StatisticAttribute
    val duration: StatisticAttribute
    val speed: StatisticAttribute
    val days: Int
    private val muscleKm: Float
    val carbonEmission: StatisticAttribute


    // Plain fields are copied first because carbonEmission and muscleKm read length and modes.
    init {
        val attributes = statistic.attributes
        modes = attributes.modes
        count = attributes.count
        length = attributes.length
        duration = attributes.duration
        speed = attributes.speed
        days = attributes.days
        // Depends on attributes and modes
        carbonEmission = computeCo2Attribute(context)
        muscleKm = computeMuscleKilometers()
    }

    /**
     * Multiplies the length of each mode by the greenhouse emission per kilometer
     * of that mode and divides by thousand.
     *
     * @param context Used to look up the motion mode.
     *
     */

    private fun computeCo2Emission(context: Context) : Map<String, Float> {
        // Length per mode times the mode's emission per kilometer, divided by 1000, e.g. 10 km at
        // 150 per km gives 1.5.
        return length.values.map { Pair(it.key, it.value * ModeLookup.findMode(it.key, context, modes).carbonEmissionPerKilometer / 1000) }
            .toMap()
    }

    // Sums only modes listed in KINETIC_MODES; modes missing from length contribute nothing.
    private fun computeMuscleKilometers(): Float {
        return length.absolutes.filter { isKineticActivity(it.mode) }
            .map { it.value }
            .sum()
    }

    private fun computeCo2Attribute(context:Context): StatisticAttribute =
        StatisticAttribute(AttributeType.CO2, computeCo2Emission(context))


    //region getters





    // endregion

    val hasCarbonEmission: Boolean
        get() = carbonEmission.sum > 0.0

    // True only if at least one activity was counted across all modes.
    val hasStatistics: Boolean
        get() = count.sum > 0


    // Locale.US forces a dot decimal separator regardless of device locale.
    val co2SumKg get() = String.format(Locale.US, "%.1f", carbonEmission.sum)

    // Mix in grams per kilometer, e.g. 1.5 sum over 10 km gives 150; a zero length sum produces
    // NaN or Infinity text.
    val co2MixGPerKm get() = String.format("%.0f", (carbonEmission.sum / length.sum * 1000f))

    val co2PerDay : Float
        get() {
            // Zero days gives 0 instead of dividing by zero, which the scale methods treat as no
            // data.
            return if (days == 0) 0f
            else return carbonEmission.sum / days
        }

    val muscleKmPerDay : Float
        get() {
            return if (days == 0) 0f
            else return muscleKm / days
        }

    private fun isKineticActivity(mode : String) = KINETIC_MODES.contains(mode)

    companion object {
        private const val serialVersionUID: Long = 6083355506221900645L
        private const val BICYCLE = "Mode::Bicycle"
        private const val BIKESHARING = "Mode::Bikesharing"
        private const val SKI = "Mode::Ski"
        private const val EBICYCLE = "Mode::Ebicycle"
        private const val WALK = "Mode::Walk"

        private val KINETIC_MODES = listOf(BICYCLE, BIKESHARING, EBICYCLE, SKI, WALK)
    }

}
