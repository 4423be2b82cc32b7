/*
 * Folds the extra values into the first with max or min; with no extras the first is returned.
 */
package app.math

import kotlin.math.max
import kotlin.math.min

internal fun maxOfAll(a: Float, vararg other: Float): Float {
    var r = a
    for (value in other) {
        r = max(r, value)
    }
    return r
}

internal fun minOfAll(a: Float, vararg other: Float): Float {
    var r = a
    for (value in other) {
        r = min(r, value)
    }
    return r
}
