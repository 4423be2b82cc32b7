/*
 * Bus event with battery settings; either field may be null, its default.
 */
package app.events

data class BatterySettingsChangedBusEvent(
    val isBatteryOptimizationsEnabled: Boolean? = null,
    val isPowerSaveModeEnabled: Boolean? = null
)
