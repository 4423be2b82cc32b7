package listeners

import de.solvaren.tracker.internal.core.events.BaseEvent

/**
 * Receives the events a standby module emits.
 */
interface EventListener {
    fun onEvent(event: BaseEvent)
}
