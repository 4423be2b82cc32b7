/*
 * Bus event signalling an automatic tracker stop, with its reason.
 */
package app.events

import de.solvaren.tracker.Reason

data class AutoStopBusEvent(val reason: Reason)
