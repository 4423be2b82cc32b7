/*
 * Float helpers for rounding and vector length, plus haversine parts: haversineDistance yields the
 * haversine term, which centralAngle turns into an angle in radians.
 */
package utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoMath {

    /**
     * Truncates toward zero instead of rounding: 1.239 gives 1.23 and -1.239 gives -1.23.
     */
    @JvmStatic
    fun roundTwoDecimals(value: Float): Float =
        (value * 100).toInt() / 100f

    @JvmStatic
    fun magnitude(x: Float, y: Float, z: Float): Float =
        sqrt((x * x + y * y + z * z).toDouble()).toFloat()

    // Haversine term of the central angle between two points, all values in radians.
    @JvmStatic
    fun haversineDistance(lat1: Double, lat2: Double, dLng: Double): Double =
        sinSquared(lat1 - lat2) + sinSquared(dLng) * cos(lat1) * cos(lat2)

    /**
     * Multiplying the result by the sphere's radius gives arc length.
     */
    @JvmStatic
    fun centralAngle(value: Double): Double =
        asin(sqrt(value)) * 2.0

    private fun sinSquared(value: Double): Double {
        val result = sin(value * 0.5)
        return result * result
    }
}
