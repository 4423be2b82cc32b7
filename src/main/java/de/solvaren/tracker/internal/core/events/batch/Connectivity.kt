package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The kind of network the device uses from this time on.
 */
@Serializable
@SerialName("Connectivity")
data class Connectivity(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val status: Status,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Connectivity

    /**
     * The status is stored by its name as a string, so renaming a Status value changes what gets
     * recorded.
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "status" to status.name,
    )

    @Serializable
    enum class Status {
        WIFI,
        CELLULAR,
        NONE,
        OTHER,
    }
}
