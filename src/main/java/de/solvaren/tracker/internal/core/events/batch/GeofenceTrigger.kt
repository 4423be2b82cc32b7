package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A geofence was entered, left or dwelt in at the given position.
 */
@Serializable
@SerialName("GeofenceTrigger")
data class GeofenceTrigger(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val id: String,
    val reason: Reason,
    val latitude: Double,
    val longitude: Double,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.GeofenceTrigger

    /**
     * The reason is stored by its name, so renaming a Reason value changes the recorded payload as
     * well as the serialised event.
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "id" to id,
        "reason" to reason.name,
        "latitude" to latitude,
        "longitude" to longitude,
    )

    @Serializable
    enum class Reason {
        ENTER,
        EXIT,
        DWELL,
    }
}
