/*
 * Bus event signalling an automatic tracker start, with its reason.
 */
package app.events

import de.solvaren.tracker.Reason

data class AutoStartBusEvent(val reason: Reason)
