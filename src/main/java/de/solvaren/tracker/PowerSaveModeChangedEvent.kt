/*
 * Event carrying whether system power save mode is enabled, typed POWER_SAVE_MODE_CHANGED.
 */
package de.solvaren.tracker

data class PowerSaveModeChangedEvent(val isEnabled: Boolean) : Event() {
    override val type: EventType = EventType.POWER_SAVE_MODE_CHANGED
}
