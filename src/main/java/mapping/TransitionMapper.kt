package mapping

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition

/**
 * Maps Play services' activity and transition codes onto the recorded enums.
 */
object TransitionMapper {
    /**
     * Any other activity code, including ones Play services adds later, becomes UNKNOWN instead of
     * throwing.
     */
    fun toActivity(activityType: Int): AndroidActivityTransition.Activity = when (activityType) {
        DetectedActivity.IN_VEHICLE -> AndroidActivityTransition.Activity.IN_VEHICLE
        DetectedActivity.ON_BICYCLE -> AndroidActivityTransition.Activity.ON_BICYCLE
        DetectedActivity.STILL -> AndroidActivityTransition.Activity.STILL
        DetectedActivity.WALKING -> AndroidActivityTransition.Activity.WALKING
        DetectedActivity.RUNNING -> AndroidActivityTransition.Activity.RUNNING
        else -> AndroidActivityTransition.Activity.UNKNOWN
    }

    /**
     * Only the enter and exit transition types are known; any other code becomes UNKNOWN.
     */
    fun toTransition(transitionType: Int): AndroidActivityTransition.Transition = when (transitionType) {
        ActivityTransition.ACTIVITY_TRANSITION_ENTER -> AndroidActivityTransition.Transition.ENTER
        ActivityTransition.ACTIVITY_TRANSITION_EXIT -> AndroidActivityTransition.Transition.EXIT
        else -> AndroidActivityTransition.Transition.UNKNOWN
    }
}
