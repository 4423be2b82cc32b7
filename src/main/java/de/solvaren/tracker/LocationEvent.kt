/*
 * Event wrapping one Android Location fix, typed LOCATION.
 */
package de.solvaren.tracker

import android.location.Location

data class LocationEvent(val location: Location) : Event() {
    override val type: EventType = EventType.LOCATION
}
