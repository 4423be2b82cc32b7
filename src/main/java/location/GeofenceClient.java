package location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * The geofencing calls that location.internal.FusedLocationClient offers.
 */
public interface GeofenceClient {
  /**
   * Removal is by geofence request id, not by PendingIntent.
   */
  Task<Void> removeGeofences(List<String> geofenceIds);

  Task<Void> requestGeofences(GeofenceRequest request, PendingIntent pendingIntent);
}
