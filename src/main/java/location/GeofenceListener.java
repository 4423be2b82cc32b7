package location;

/**
 * Geofence listener type of the copied location internals; the copy calls nothing on it, see
 * location.internal.NoOpGeofenceListener.
 */
public interface GeofenceListener {
}
