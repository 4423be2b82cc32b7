package app.monitoring;

import android.app.Application;
import device.state.LocationModeReceiverRegistrar;
import javax.inject.Provider;
import receiver.LocationServiceReceiver;

/**
 * Builds a new LocationModeReceiverRegistrar from its providers on every get().
 */
public final class LocationModeReceiverRegistrarFactory implements Provider<LocationModeReceiverRegistrar> {
  private final Provider<Application> applicationProvider;
  private final Provider<LocationServiceReceiver> locationServiceReceiverProvider;

  public LocationModeReceiverRegistrarFactory(Provider<Application> applicationProvider, Provider<LocationServiceReceiver> locationServiceReceiverProvider) {
    this.applicationProvider = applicationProvider;
    this.locationServiceReceiverProvider = locationServiceReceiverProvider;
  }

  @Override
  public LocationModeReceiverRegistrar get() {
    return newInstance(applicationProvider.get(), locationServiceReceiverProvider.get());
  }

  public static LocationModeReceiverRegistrarFactory create(Provider<Application> applicationProvider, Provider<LocationServiceReceiver> locationServiceReceiverProvider) {
    return new LocationModeReceiverRegistrarFactory(applicationProvider, locationServiceReceiverProvider);
  }

  public static LocationModeReceiverRegistrar newInstance(Application application, LocationServiceReceiver locationServiceReceiver) {
    return new LocationModeReceiverRegistrar(application, locationServiceReceiver);
  }
}
