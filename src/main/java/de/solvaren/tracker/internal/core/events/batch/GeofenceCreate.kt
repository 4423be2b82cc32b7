package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A geofence was set around the given position.
 */
@Serializable
@SerialName("GeofenceCreate")
data class GeofenceCreate(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.GeofenceCreate

    /**
     * The radius is in metres, as Play services takes it. GeofenceTracker sets it from the minimum
     * accuracy.
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "id" to id,
        "latitude" to latitude,
        "longitude" to longitude,
        "radius" to radius,
    )
}
