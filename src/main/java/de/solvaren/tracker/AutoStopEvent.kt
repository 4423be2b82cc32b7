/*
 * Event reporting an automatic tracking stop with its reason, typed AUTO_STOP.
 */
package de.solvaren.tracker

data class AutoStopEvent(val reason: Reason) : Event() {
    override val type: EventType = EventType.AUTO_STOP
}
