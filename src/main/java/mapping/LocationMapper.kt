package mapping

import android.location.Location
import app.clock.ClockAnchor
import app.tracker.TrackerConfig
import de.solvaren.tracker.internal.core.events.batch.Waypoint

/**
 * Checks location fixes and turns them into Waypoint events.
 */
object LocationMapper {
    /**
     * A fix counts when it has an accuracy no worse than TrackerConfig.minAccuracyMeters.
     */
    fun isValid(location: Location): Boolean =
        location.hasAccuracy() && location.accuracy <= TrackerConfig.minAccuracyMeters

    /**
     * A missing altitude, speed or bearing becomes null instead of Location's 0 default. Accuracy
     * needs no such check, because isValid already required it.
     */
    fun toWaypoint(location: Location, timeController: ClockAnchor): Waypoint = Waypoint(
        trackedAtMs = location.time,
        latitude = location.latitude,
        longitude = location.longitude,
        accuracy = location.accuracy,
        altitude = if (location.hasAltitude()) location.altitude else null,
        speed = if (location.hasSpeed()) location.speed else null,
        bearing = if (location.hasBearing()) location.bearing else null,
    )
}
