package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A diagnostic message of one category.
 */
@Serializable
@SerialName("Debug")
data class Debug(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val category: String,
    val message: String,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Debug

    /**
     * The category is a free string here. Debugger fills it with a DebugCategory name.
     */
    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "category" to category,
        "message" to message,
    )
}
