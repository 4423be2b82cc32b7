/*
 * Bus event wrapping a single Android Location fix for subscribers.
 */
package app.events

import android.location.Location

data class LocationBusEvent(val location: Location)
