package geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import app.clock.ClockAnchor
import app.events.GeofenceTriggerBusEvent
import app.events.SafeEventBus
import app.tracker.TrackerConfig
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import de.solvaren.tracker.internal.core.events.batch.GeofenceCreate
import debug.Debugger
import eventprocessing.EventProcessor
import location.LocationTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import power.WakeUpModule

/**
 * Sets a geofence around the last recorded position; its triggers are recorded, and leaving it
 * wakes tracking.
 */
class GeofenceTracker(
    private val pendingIntent: PendingIntent,
    private val eventProcessor: EventProcessor,
    private val timeController: ClockAnchor,
    private val client: GeofencingClient,
    private val locationTracker: LocationTracker,
    private val eventBus: SafeEventBus,
    private val wakeUpModule: WakeUpModule,
    private val debugger: Debugger,
) {
    @SuppressLint("MissingPermission")
    fun start() {
        // Registering comes before the position check, so triggers are still handled when no
        // geofence is added here.
        eventBus.registerSafely(this)
        // No geofence is set without a last known position.
        val location = locationTracker.lastLocation ?: return
        // The radius equals the minimum accuracy in metres. For example, 50 gives a circle 50 m
        // across from centre to edge.
        val radius = TrackerConfig.minAccuracyMeters.toFloat()
        val geofence = Geofence.Builder()
            .setRequestId(GEOFENCE_ID)
            .setCircularRegion(location.latitude, location.longitude, radius)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(0)
            .addGeofence(geofence)
            .build()
        try {
            client.addGeofences(request, pendingIntent)
                .addOnSuccessListener {
                    // The creation is recorded only after Play services confirm the fence.
                    eventProcessor.processEvent(
                        GeofenceCreate(timeController.currentWallTime(), GEOFENCE_ID, location.latitude, location.longitude, radius)
                    )
                }
                .addOnFailureListener { debugger.log(Debugger.DebugCategory.GEOFENCE, "Adding geofence failed: ${it.message}") }
        } catch (e: SecurityException) {
            debugger.log(Debugger.DebugCategory.GEOFENCE, "Adding geofence refused: ${e.message}")
        }
    }

    fun stop() {
        eventBus.unregisterSafely(this)
        // This removes every geofence registered with this pending intent.
        client.removeGeofences(pendingIntent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceTrigger(event: GeofenceTriggerBusEvent) {
        event.geofenceTriggerList.forEach { trigger ->
            eventProcessor.processEvent(trigger)
            // Each trigger is recorded first and then wakes tracking.
            wakeUpModule.wakeUp(trigger)
        }
    }

    private companion object {
        /**
         * The id is fixed, so adding a fence again replaces the earlier one with that id.
         */
        const val GEOFENCE_ID = "solvaren_last_position"
    }
}
