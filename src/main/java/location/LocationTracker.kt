package location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import app.clock.ClockAnchor
import app.events.LocationBusEvent
import app.events.SafeEventBus
import app.tracker.TrackerConfig
import app.tracking.TrackingStateController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import debug.Debugger
import eventprocessing.EventProcessor
import mapping.LocationMapper
import power.SleepModule
import session.TrackerSession
import time.AsyncTimer

/**
 * While tracking, asks for fused location updates every TrackerConfig.locationIntervalMillis and
 * records each valid fix as a Waypoint.
 */
class LocationTracker(
    private val eventProcessor: EventProcessor,
    private val client: FusedLocationProviderClient,
    private val stateController: TrackingStateController,
    private val timeController: ClockAnchor,
    private val sleepModule: SleepModule,
    private val session: TrackerSession,
    private val eventBus: SafeEventBus,
    private val debugger: Debugger,
    private val asyncTimer: AsyncTimer,
) : LocationCallback() {
    /**
     * Keeps the callback from being registered twice, and from being removed when it is not
     * registered.
     */
    private var running = false

    /**
     * The newest fix recorded, if any.
     */
    var lastLocation: Location? = null
        private set

    @SuppressLint("MissingPermission")
    fun start() {
        if (running) return
        // The request is rebuilt on each start, so a changed interval takes effect from the next
        // start.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TrackerConfig.locationIntervalMillis).build()
        try {
            // Results arrive on the main looper, so onLocation and everything it notifies run on
            // the main thread.
            client.requestLocationUpdates(request, this, Looper.getMainLooper())
            // This is set only after the call returns, so a refused request leaves running false
            // and a later start tries again.
            running = true
        } catch (e: SecurityException) {
            debugger.log(Debugger.DebugCategory.STATE, "Location updates refused: ${e.message}")
            // Without location permission, tracking is interrupted rather than left on with no
            // fixes arriving.
            stateController.interruptTracking(ToggleTracking.Reason.PERMISSION)
        }
    }

    fun stop() {
        if (!running) return
        client.removeLocationUpdates(this)
        running = false
    }

    override fun onLocationResult(result: LocationResult) {
        // One result can hold several fixes, and each is handled in the order given.
        result.locations.forEach(::onLocation)
    }

    private fun onLocation(location: Location) {
        // A rejected fix changes nothing: no waypoint is made, lastLocation stays as it was, and
        // no bus event is posted.
        if (!LocationMapper.isValid(location)) return
        val waypoint = LocationMapper.toWaypoint(location, timeController)
        eventProcessor.processEvent(waypoint)
        sleepModule.notifyWaypoint(waypoint)
        // lastLocation and the session coordinates change only after the waypoint has gone to the
        // processor and the sleep module.
        lastLocation = location
        session.currentLatitude = location.latitude
        session.currentLongitude = location.longitude
        eventBus.postEvent(LocationBusEvent(location))
    }
}
