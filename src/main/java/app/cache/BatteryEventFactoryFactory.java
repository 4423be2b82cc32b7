package app.cache;

import battery.BatteryEventFactory;
import device.state.PowerStateChecker;
import javax.inject.Provider;

/**
 * Builds a new BatteryEventFactory from its providers on every get().
 */
public final class BatteryEventFactoryFactory implements Provider<BatteryEventFactory> {
  private final Provider<PowerStateChecker> powerStateCheckerProvider;

  public BatteryEventFactoryFactory(Provider<PowerStateChecker> powerStateCheckerProvider) {
    this.powerStateCheckerProvider = powerStateCheckerProvider;
  }

  @Override
  public BatteryEventFactory get() {
    // A new BatteryEventFactory on every call, built with whatever PowerStateChecker the provider
    // returns at that moment.
    return newInstance(powerStateCheckerProvider.get());
  }

  public static BatteryEventFactoryFactory create(Provider<PowerStateChecker> powerStateCheckerProvider) {
    return new BatteryEventFactoryFactory(powerStateCheckerProvider);
  }

  /**
   * Static path that takes the PowerStateChecker directly and does not go through the provider.
   */
  public static BatteryEventFactory newInstance(PowerStateChecker powerStateChecker) {
    return new BatteryEventFactory(powerStateChecker);
  }
}
