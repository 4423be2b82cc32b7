package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The SDK settings in force from this time on.
 */
@Serializable
@SerialName("SDKSettings")
data class SDKSettings(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("wifi_only_data_transfer")
    val wifiOnlyDataTransfer: Boolean,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.SDKSettings

    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "wifi_only_data_transfer" to wifiOnlyDataTransfer,
    )
}
