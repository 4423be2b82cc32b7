/*
 * Serializable batch event recording an activity transition: which activity was entered or exited,
 * with the transition written as transition_type. Derived fields are transient and computed from
 * constructor values.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("AndroidActivityTransition")
data class AndroidActivityTransition(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val activity: Activity,
    @SerialName("transition_type")
    val transition: Transition,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.AndroidActivityTransition
    /**
     * True for WALKING, RUNNING, ON_BICYCLE and IN_VEHICLE, so STILL and UNKNOWN both count as not
     * moving.
     */
    @Transient
    val isMoving: Boolean = activity == Activity.WALKING || activity == Activity.RUNNING || activity == Activity.ON_BICYCLE || activity == Activity.IN_VEHICLE

    /**
     * Enums become their names, e.g. WALKING and ENTER give "WALKING" and "ENTER".
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "activity" to activity.name,
        "transition" to transition.name
    )

    @Serializable
    enum class Activity {
        STILL,
        WALKING,
        RUNNING,
        ON_BICYCLE,
        IN_VEHICLE,
        UNKNOWN,
    }

    @Serializable
    enum class Transition {
        ENTER,
        EXIT,
        UNKNOWN
    }
}
