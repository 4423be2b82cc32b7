package messages

import app.store.SleepState

/**
 * The tracking state machine entered [state].
 */
data class StateEvent(val timestamp: Long, val state: SleepState)
