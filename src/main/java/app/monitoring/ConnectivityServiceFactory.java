package app.monitoring;

import android.net.ConnectivityManager;
import device.state.ConnectivityServiceManager;
import javax.inject.Provider;

/**
 * Builds a new ConnectivityServiceManager from its providers on every get().
 */
public final class ConnectivityServiceFactory implements Provider<ConnectivityServiceManager> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityServiceFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityServiceManager get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectivityServiceFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityServiceFactory(connectivityManagerProvider);
  }

  public static ConnectivityServiceManager newInstance(ConnectivityManager connectivityManager) {
    return new ConnectivityServiceManager(connectivityManager);
  }
}
