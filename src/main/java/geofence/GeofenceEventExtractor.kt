package geofence

import android.content.Intent
import com.google.android.gms.location.GeofencingEvent

/**
 * Reads the geofencing event Play services put into the broadcast.
 */
class GeofenceEventExtractor {
    /**
     * This may be null, so callers must handle an intent that carries no geofencing event.
     */
    fun extract(intent: Intent): GeofencingEvent? = GeofencingEvent.fromIntent(intent)
}
