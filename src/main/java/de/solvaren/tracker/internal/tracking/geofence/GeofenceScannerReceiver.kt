/*
 * Broadcast receiver that converts geofence intents into a GeofenceTriggerBusEvent posted on the
 * event bus. After it filters on the action and injects its fields, it extracts the
 * GeofencingEvent and logs and drops events that report an error. Otherwise it builds one
 * GeofenceTrigger per triggering geofence, and all of them share one timestamp, location and
 * reason.
 */
package de.solvaren.tracker.internal.tracking.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.clock.ClockAnchor
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger.Reason
import debug.Debugger
import eventbus.TrackerComponentHolder
import app.events.GeofenceTriggerBusEvent
import app.events.SafeEventBus
import geofence.GeofenceEventExtractor
import java.util.Locale
import javax.inject.Inject

class GeofenceScannerReceiver : BroadcastReceiver() {

    @Inject
    lateinit var eventExtractor: GeofenceEventExtractor

    @Inject
    lateinit var eventBus: SafeEventBus

    @Inject
    lateinit var timeController: ClockAnchor

    @Inject
    lateinit var debugger: Debugger

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == GEO_FENCE_ACTION) {
            TrackerComponentHolder.instance.inject(this)
            handleIntent(intent)
        }
    }
    private fun handleIntent(intent: Intent) {
        // An intent the extractor cannot read yields null, and nothing is logged or posted.
        val event = eventExtractor.extract(intent) ?: return
        if (event.hasError()) {
            val message = formatError(event.errorCode)
            debugger.log(Debugger.DebugCategory.GEOFENCE, message)
            return
        }
        val batchEvent = createBatch(event)
        eventBus.postEvent(batchEvent)
    }

    private fun createBatch(event: GeofencingEvent): GeofenceTriggerBusEvent {
        val currentTime = timeController.currentWallTime()
        val location = event.triggeringLocation
        val geofences = event.triggeringGeofences
        val list = mutableListOf<GeofenceTrigger>()
        // If the location or the geofence list is missing, an event with an empty list is still
        // posted rather than skipped.
        if (location != null && geofences != null) {
            // The reason is computed once for the whole batch. For example, two geofences entered
            // together give two triggers, both with Reason.ENTER and the same coordinates.
            val reason = toReason(event.geofenceTransition)
            for (geofence in geofences) {
                val id = geofence.requestId
                list += GeofenceTrigger(currentTime, id, reason, location.latitude, location.longitude)
            }
        }
        return GeofenceTriggerBusEvent(list)
    }

    /**
     * Maps the Play Services transition constants to Reason. Any other value throws
     * IllegalArgumentException, which propagates out of onReceive.
     */
    private fun toReason(transition: Int): Reason = when (transition) {
        Geofence.GEOFENCE_TRANSITION_ENTER -> Reason.ENTER
        Geofence.GEOFENCE_TRANSITION_EXIT -> Reason.EXIT
        Geofence.GEOFENCE_TRANSITION_DWELL -> Reason.DWELL
        else -> throw IllegalArgumentException("Invalid geofence transition id")
    }

    private fun formatError(errorCode: Int): String {
        // Formats the number with the device's default locale.
        return String.format(Locale.getDefault(), "GeofencingEvent error code: %d", errorCode)
    }

    companion object {
        private const val GEO_FENCE_ACTION = "de.solvaren.tracker.action.GEOFENCE_TRIGGERED"
    }
}
