/*
 * Bus event carrying a batch of geofence triggers as one list.
 */
package app.events

import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger

data class GeofenceTriggerBusEvent(val geofenceTriggerList: List<GeofenceTrigger>)
