package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One recorded location fix.
 */
@Serializable
@SerialName("Waypoint")
data class Waypoint(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val altitude: Double?,
    val speed: Float?,
    val bearing: Float?,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Waypoint

    /**
     * Altitude, speed and bearing may be null. They then stay in the payload as null entries and
     * are not dropped.
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "latitude" to latitude,
        "longitude" to longitude,
        "accuracy" to accuracy,
        "altitude" to altitude,
        "speed" to speed,
        "bearing" to bearing,
    )
}
