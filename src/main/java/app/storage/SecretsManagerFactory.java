package app.storage;

import app.secrets.SecretsManager;
import app.system.NetworkInfo;
import app.system.SystemInfo;
import javax.inject.Provider;
import session.TrackerSession;

/**
 * Builds a new SecretsManager from its providers on every get().
 */
public final class SecretsManagerFactory implements Provider<SecretsManager> {
  /**
   * Providers are stored unresolved, so creating the factory builds none of the three
   * dependencies.
   */
  private final Provider<TrackerSession> trackerSessionProvider;
  private final Provider<NetworkInfo> networkInfoProvider;
  private final Provider<SystemInfo> systemInfoProvider;

  public SecretsManagerFactory(Provider<TrackerSession> trackerSessionProvider, Provider<NetworkInfo> networkInfoProvider, Provider<SystemInfo> systemInfoProvider) {
    this.trackerSessionProvider = trackerSessionProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.systemInfoProvider = systemInfoProvider;
  }

  @Override
  public SecretsManager get() {
    // Each call resolves all three providers and builds a separate SecretsManager. Nothing is
    // cached here.
    return newInstance(trackerSessionProvider.get(), networkInfoProvider.get(), systemInfoProvider.get());
  }

  public static SecretsManagerFactory create(Provider<TrackerSession> trackerSessionProvider, Provider<NetworkInfo> networkInfoProvider, Provider<SystemInfo> systemInfoProvider) {
    return new SecretsManagerFactory(trackerSessionProvider, networkInfoProvider, systemInfoProvider);
  }

  /**
   * Arguments pass straight to the constructor in the same order. Keep this in step with
   * SecretsManager.
   */
  public static SecretsManager newInstance(TrackerSession trackerSession, NetworkInfo networkInfo, SystemInfo systemInfo) {
    return new SecretsManager(trackerSession, networkInfo, systemInfo);
  }
}
