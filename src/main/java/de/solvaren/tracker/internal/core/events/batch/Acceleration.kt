/*
 * Serializable batch event recording an acceleration magnitude and its timestamp under a fixed
 * serial name.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Acceleration")
data class Acceleration(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val magnitude: Float,
) : BaseEvent {
    /**
     * Transient with initializers, so type and payload stay out of the serialized form and are
     * rebuilt from constructor values.
     */
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Acceleration

    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "magnitude" to magnitude,
    )
}
