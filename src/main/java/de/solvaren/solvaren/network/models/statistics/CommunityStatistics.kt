package de.solvaren.solvaren.network.models.statistics

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Upper bound of a scale, given to whichever side has the greater value.
 */
private const val MAX_RANGE = 1.0f;

/**
 * Scale returned for a zero value, so no division by zero reaches the ratio code.
 */
private const val MIN_RANGE = 0.0f;

/**
 * Stores the community statistics which in turn contain user and community statistics.
 *
 *  Scaling of user and community average velocities and greenhousegas emissions.
 *
 * @param user User statistics.
 * @param community Community Statistics
 *
 */
data class CommunityStatistics (
        private var user: StatisticEntity,
        private var community: StatisticEntity) {

    /**
     * Calculates the greenhouse emissions of the user and the community in the shape of percentage.
     * The higher percentage represents the greater emission.
     *
     * @return First is the user and second the community scale.
     */
    fun co2Scales(): Pair<Float, Float> {
        val userCo2 = user.co2PerDay
        val commCo2 = community.co2PerDay
        // A community value of zero yields zero for both sides, so neither bar is drawn even when
        // the user has emissions.
        if (commCo2 == 0f) return Pair(MIN_RANGE, MIN_RANGE)
        else if (userCo2 == 0f) return Pair(MIN_RANGE, MAX_RANGE)
        // user is greater than community or
        // user is equal community
        return if (commCo2 > userCo2) Pair(anglePercentage(userCo2, commCo2), MAX_RANGE)
        else Pair(MAX_RANGE, anglePercentage(commCo2, userCo2))
    }

    /**
     * Calculates the muscle kilometers of the user and the community in the shape of percentage.
     * The higher percentage represents the greater sum of the kilometers.
     * Muslce kilometers are the sum of distance traveled with kinetic energy, aka walk, bicycle, ski.
     *
     * @return First is the user and second the community scale.
     */
    fun kilometerScales(): Pair<Float, Float> {
        val userKmPerDay = user.muscleKmPerDay
        val communityKmPerDay = community.muscleKmPerDay
        if (communityKmPerDay == 0f) return Pair(MIN_RANGE, MIN_RANGE)
        else if (userKmPerDay == 0f) return Pair(MIN_RANGE, MAX_RANGE)
        // user is greater than community or
        // user is equal community
        return if (communityKmPerDay > userKmPerDay)
            // Unlike the CO2 scale this is a plain ratio, e.g. 3 km against 4 km gives 0.75 for
            // the user.
            Pair(userKmPerDay / communityKmPerDay, MAX_RANGE)
        else Pair(MAX_RANGE, communityKmPerDay / userKmPerDay)
    }

    /**
     * Calculates the percentage by comparing two values.
     *
     * @param lesser Lesser value.
     * @param greater Greater value
     */
    private fun anglePercentage(lesser: Float, greater: Float): Float {
        // Ratio mapped through sqrt(2r/pi), e.g. lesser 1, greater 2 gives sqrt(1/pi) ≈ 0.56;
        // equal values give sqrt(2/pi) ≈ 0.80, not 1.
        val forPercentage = (2 * lesser / greater) / Math.PI
        return sqrt(forPercentage).toFloat()
    }

    /**
     * Default of two decimals, e.g. 1.234f formats as "1,23" with a German locale and "1.23" with
     * an English one.
     */
    private fun Float.decimal(decimalCount:Int = 2, locale:Locale = Locale.getDefault()) = "%.${decimalCount}f".format(locale, this)

    /**
     * Greenhouse emissions per day.
     *
     * @param locale Used as number format.
     * @return First the user and second the community emissions.
     */

    fun co2Emissions(locale: Locale = Locale.getDefault()): Pair<String, String> =
            Pair(
                    user.co2PerDay.decimal(locale = locale),
                    community.co2PerDay.decimal(locale = locale)
            )


    /**
     * Distance traveled by kinetic mobility, aka walk, bicycle, ski.
     *
     * @param locale Used as number format.
     * @return First the user and second the community muscle kilometers per day.
     */

    fun kilometers(locale: Locale = Locale.getDefault()): Pair<String, String> =
            Pair(
                    user.muscleKmPerDay.decimal(locale = locale),
                    community.muscleKmPerDay.decimal(locale = locale)
            )

    /**
     * Average velocity of the tracked activities of the user and the community.
     *
     * @return First the user and second the community average values.
     */

    fun velocities(): Pair<Int, Int> = Pair(
            user.speed.average.roundToInt(),
            community.speed.average.roundToInt()
    )
}
