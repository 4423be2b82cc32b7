/*
 * Event carrying whether battery optimizations are enabled, typed BATTERY_OPTIMIZATIONS_CHANGED.
 */
package de.solvaren.tracker

data class BatteryOptimizationsChangedEvent(val isEnabled: Boolean) : Event() {
    override val type: EventType = EventType.BATTERY_OPTIMIZATIONS_CHANGED
}
