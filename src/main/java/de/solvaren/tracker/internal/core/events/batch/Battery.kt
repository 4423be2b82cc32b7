package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Battery level in percent and whether the device is charging.
 */
@Serializable
@SerialName("Battery")
data class Battery(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val level: Float,
    val charging: Boolean,
) : BaseEvent {
    /**
     * Type and payload are derived from the fields and marked transient, so only the fields
     * themselves are serialised.
     */
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Battery

    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "level" to level,
        "charging" to charging,
    )
}
