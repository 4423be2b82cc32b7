package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Tracking was switched on or off, and why.
 */
@Serializable
@SerialName("ToggleTracking")
data class ToggleTracking(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val enabled: Boolean,
    val reason: Reason,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.ToggleTracking

    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "enabled" to enabled,
        "reason" to reason.name,
    )

    /**
     * These are kept equal, value for value, to the public Reason enum. Add or rename values in
     * both.
     */
    @Serializable
    enum class Reason {
        FORCE,
        PERMISSION,
        LOCATION_SERVICE,
        UNKNOWN,
    }
}
