package app.monitoring;

import android.app.Application;
import android.os.PowerManager;
import device.state.PowerStateChecker;
import javax.inject.Provider;

/**
 * Builds a new PowerStateChecker from its providers on every get().
 */
public final class PowerStateCheckerFactory implements Provider<PowerStateChecker> {
  private final Provider<Application> applicationProvider;
  private final Provider<PowerManager> powerManagerProvider;

  public PowerStateCheckerFactory(Provider<Application> applicationProvider, Provider<PowerManager> powerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.powerManagerProvider = powerManagerProvider;
  }

  @Override
  public PowerStateChecker get() {
    return newInstance(applicationProvider.get(), powerManagerProvider.get());
  }

  public static PowerStateCheckerFactory create(Provider<Application> applicationProvider, Provider<PowerManager> powerManagerProvider) {
    return new PowerStateCheckerFactory(applicationProvider, powerManagerProvider);
  }

  public static PowerStateChecker newInstance(Application application, PowerManager powerManager) {
    return new PowerStateChecker(application, powerManager);
  }
}
