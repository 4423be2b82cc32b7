/*
 * Event reporting an automatic tracking start with its reason, typed AUTO_START.
 */
package de.solvaren.tracker

data class AutoStartEvent(val reason: Reason) : Event() {
    override val type: EventType = EventType.AUTO_START
}
