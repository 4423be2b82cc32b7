package app.geofence;

import geofence.GeofenceEventExtractor;
import javax.inject.Provider;

/**
 * Builds a new GeofenceEventExtractor from its providers on every get().
 */
public final class GeofenceReceiverHelperFactory implements Provider<GeofenceEventExtractor> {
  public GeofenceReceiverHelperFactory() {
  }

  @Override
  public GeofenceEventExtractor get() {
    return newInstance();
  }

  public static GeofenceReceiverHelperFactory create() {
    return new GeofenceReceiverHelperFactory();
  }

  public static GeofenceEventExtractor newInstance() {
    return new GeofenceEventExtractor();
  }
}
