package mapping

import de.solvaren.tracker.Reason
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking

/**
 * Turns the recorded toggle reason into the public reason reported to the app.
 */
object ReasonMapper {
    /**
     * Exhaustive when with no else: a new recorded reason does not compile until it is mapped
     * here.
     */
    fun toReason(reason: ToggleTracking.Reason): Reason = when (reason) {
        ToggleTracking.Reason.FORCE -> Reason.FORCE
        ToggleTracking.Reason.PERMISSION -> Reason.PERMISSION
        ToggleTracking.Reason.LOCATION_SERVICE -> Reason.LOCATION_SERVICE
        ToggleTracking.Reason.UNKNOWN -> Reason.UNKNOWN
    }
}
