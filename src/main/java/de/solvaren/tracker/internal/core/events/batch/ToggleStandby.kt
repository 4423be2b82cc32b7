package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Standby was entered (enabled) or left, and what caused it.
 */
@Serializable
@SerialName("ToggleStandby")
data class ToggleStandby(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val enabled: Boolean?,
    val reason: Reason,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.ToggleStandby

    /**
     * A null enabled stays in the payload as an entry with a null value rather than being left
     * out.
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "enabled" to enabled,
        "reason" to reason.name,
    )

    @Serializable
    enum class Reason {
        STATIONARY,
        ACTIVITY_TRANSITION,
        GEOFENCE,
        STEPS,
    }
}
