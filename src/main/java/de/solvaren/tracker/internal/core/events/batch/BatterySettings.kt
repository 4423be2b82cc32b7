package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Battery optimizations and power save mode as they stand at this time.
 */
@Serializable
@SerialName("BatterySettings")
data class BatterySettings(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    @SerialName("battery_optimizations_enabled")
    val batteryOptimizationsEnabled: Boolean,
    @SerialName("power_save_mode_enabled")
    val powerSaveModeEnabled: Boolean,
) : BaseEvent {
    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.BatterySettings

    @Transient
    override val payload: Map<String, Any?> = mapOf(
        "battery_optimizations_enabled" to batteryOptimizationsEnabled,
        "power_save_mode_enabled" to powerSaveModeEnabled,
    )
}
