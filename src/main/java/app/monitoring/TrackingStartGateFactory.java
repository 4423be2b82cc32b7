package app.monitoring;

import app.tracking.TrackingStateController;
import dagger.internal.DoubleCheck;
import device.state.LocationSettingsChecker;
import device.state.PermissionChecker;
import device.state.TrackingStartGate;
import javax.inject.Provider;
import session.TrackerSession;

/**
 * Builds a new TrackingStartGate from its providers on every get().
 */
public final class TrackingStartGateFactory implements Provider<TrackingStartGate> {
  private final Provider<PermissionChecker> permissionCheckerProvider;
  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;
  private final Provider<TrackingStateController> trackingStateControllerProvider;
  private final Provider<TrackerSession> trackerSessionProvider;

  public TrackingStartGateFactory(Provider<PermissionChecker> permissionCheckerProvider, Provider<LocationSettingsChecker> locationSettingsCheckerProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<TrackerSession> trackerSessionProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.trackingStateControllerProvider = trackingStateControllerProvider;
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public TrackingStartGate get() {
    return newInstance(permissionCheckerProvider.get(), locationSettingsCheckerProvider.get(), DoubleCheck.lazy(trackingStateControllerProvider), trackerSessionProvider.get());
  }

  public static TrackingStartGateFactory create(Provider<PermissionChecker> permissionCheckerProvider, Provider<LocationSettingsChecker> locationSettingsCheckerProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<TrackerSession> trackerSessionProvider) {
    return new TrackingStartGateFactory(permissionCheckerProvider, locationSettingsCheckerProvider, trackingStateControllerProvider, trackerSessionProvider);
  }

  public static TrackingStartGate newInstance(PermissionChecker permissionChecker, LocationSettingsChecker locationSettingsChecker, dagger.Lazy<TrackingStateController> trackingStateController, TrackerSession trackerSession) {
    return new TrackingStartGate(permissionChecker, locationSettingsChecker, trackingStateController, trackerSession);
  }
}
