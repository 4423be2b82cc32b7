package app.power;

import android.app.Application;
import app.wakelock.WakeLockManager;
import javax.inject.Provider;

/**
 * Builds a new PowerState from its providers on every get().
 */
public final class PowerStateFactory implements Provider<PowerState> {
  private final Provider<Application> applicationProvider;
  private final Provider<WakeLockManager> wakeLockManagerProvider;

  public PowerStateFactory(Provider<Application> applicationProvider, Provider<WakeLockManager> wakeLockManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.wakeLockManagerProvider = wakeLockManagerProvider;
  }

  @Override
  public PowerState get() {
    return newInstance(applicationProvider.get(), wakeLockManagerProvider.get());
  }

  public static PowerStateFactory create(Provider<Application> applicationProvider, Provider<WakeLockManager> wakeLockManagerProvider) {
    return new PowerStateFactory(applicationProvider, wakeLockManagerProvider);
  }

  public static PowerState newInstance(Application application, WakeLockManager wakeLockManager) {
    return new PowerState(application, wakeLockManager);
  }
}
