package app.cache;

import battery.BatteryEventFactory;
import device.state.PowerStateChecker;
import javax.inject.Provider;

/**
 * Builds a new BatteryEventFactory from its providers on every get().
 */
public final class BatteryCheckerFactory implements Provider<BatteryEventFactory> {
  private final Provider<PowerStateChecker> powerStateCheckerProvider;

  public BatteryCheckerFactory(Provider<PowerStateChecker> powerStateCheckerProvider) {
    this.powerStateCheckerProvider = powerStateCheckerProvider;
  }

  @Override
  public BatteryEventFactory get() {
    return newInstance(powerStateCheckerProvider.get());
  }

  public static BatteryCheckerFactory create(Provider<PowerStateChecker> powerStateCheckerProvider) {
    return new BatteryCheckerFactory(powerStateCheckerProvider);
  }

  public static BatteryEventFactory newInstance(PowerStateChecker powerStateChecker) {
    return new BatteryEventFactory(powerStateChecker);
  }
}
