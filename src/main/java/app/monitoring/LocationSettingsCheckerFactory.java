package app.monitoring;

import android.location.LocationManager;
import device.state.LocationSettingsChecker;
import device.state.SettingsClientProvider;
import javax.inject.Provider;

/**
 * Builds a new LocationSettingsChecker from its providers on every get().
 */
public final class LocationSettingsCheckerFactory implements Provider<LocationSettingsChecker> {
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<SettingsClientProvider> settingsClientProviderProvider;

  public LocationSettingsCheckerFactory(Provider<LocationManager> locationManagerProvider, Provider<SettingsClientProvider> settingsClientProviderProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.settingsClientProviderProvider = settingsClientProviderProvider;
  }

  @Override
  public LocationSettingsChecker get() {
    return newInstance(locationManagerProvider.get(), settingsClientProviderProvider.get());
  }

  public static LocationSettingsCheckerFactory create(Provider<LocationManager> locationManagerProvider, Provider<SettingsClientProvider> settingsClientProviderProvider) {
    return new LocationSettingsCheckerFactory(locationManagerProvider, settingsClientProviderProvider);
  }

  public static LocationSettingsChecker newInstance(LocationManager locationManager, SettingsClientProvider settingsClientProvider) {
    return new LocationSettingsChecker(locationManager, settingsClientProvider);
  }
}
