package power

import app.clock.ClockAnchor
import app.tracker.TrackerConfig
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import geo.GeoDistance
import geo.Position
import listeners.EventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Standby entry: keeps the recent waypoints (at most [maxSize], none older than [maxAgeMs] before
 * the newest) and, once they cover TrackerConfig.stationaryIntervalMillis with every position of
 * that window within TrackerConfig.minAccuracyMeters of the newest, sends ToggleStandby(enabled =
 * true).
 */
class SleepModule(
    private val timeController: ClockAnchor,
    private val maxAgeMs: Long,
    private val maxSize: Int,
) {
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private val waypoints = ArrayDeque<Waypoint>()
    private var active = false

    fun register(listener: EventListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun activate() {
        waypoints.clear()
        active = true
    }

    @Synchronized
    fun deactivate() {
        active = false
        waypoints.clear()
    }

    fun notifyWaypoint(waypoint: Waypoint) {
        val stationary = synchronized(this) {
            // While inactive, waypoints are neither stored nor checked.
            if (!active) return
            waypoints.addLast(waypoint)
            // Evicts from the front by size and by age, e.g. newest at 700_000 ms with maxAgeMs
            // 600_000: a waypoint at 90_000 ms goes, one at 100_000 ms stays.
            while (waypoints.size > maxSize || waypoint.trackedAtMs - waypoints.first().trackedAtMs > maxAgeMs) {
                waypoints.removeFirst()
            }
            // Clearing after a hit means another standby needs a full fresh interval of waypoints,
            // not just one more.
            isStationary(waypoint).also { if (it) waypoints.clear() }
        }
        // Listeners are called outside the lock, so they may call back into this module.
        if (stationary) {
            val event = ToggleStandby(timeController.currentWallTime(), true, ToggleStandby.Reason.STATIONARY)
            listeners.forEach { it.onEvent(event) }
        }
    }

    private fun isStationary(newest: Waypoint): Boolean {
        val windowStart = newest.trackedAtMs - TrackerConfig.stationaryIntervalMillis
        // The oldest kept waypoint must reach back to the window start; otherwise the data does
        // not yet cover the whole interval.
        if (waypoints.first().trackedAtMs > windowStart) return false
        val centre = Position(newest.latitude, newest.longitude)
        return waypoints
            .filter { it.trackedAtMs >= windowStart }
            .all { GeoDistance.distance(centre, Position(it.latitude, it.longitude)) <= TrackerConfig.minAccuracyMeters }
    }
}
