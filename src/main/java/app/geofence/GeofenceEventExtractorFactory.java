package app.geofence;

import geofence.GeofenceEventExtractor;
import javax.inject.Provider;

/**
 * Builds a new GeofenceEventExtractor from its providers on every get().
 */
public final class GeofenceEventExtractorFactory implements Provider<GeofenceEventExtractor> {
  public GeofenceEventExtractorFactory() {
  }

  @Override
  public GeofenceEventExtractor get() {
    return newInstance();
  }

  public static GeofenceEventExtractorFactory create() {
    return new GeofenceEventExtractorFactory();
  }

  /**
   * This takes no inputs, so every call returns a new GeofenceEventExtractor.
   */
  public static GeofenceEventExtractor newInstance() {
    return new GeofenceEventExtractor();
  }
}
