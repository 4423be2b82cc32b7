/*
 * Bus event wrapping one TransmissionEvent for subscribers.
 */
package app.events

import de.solvaren.tracker.TransmissionEvent

data class TransmissionBusEvent(val transmission: TransmissionEvent)
