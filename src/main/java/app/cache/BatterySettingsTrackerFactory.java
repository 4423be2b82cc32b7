package app.cache;

import android.app.Application;
import app.events.SafeEventBus;
import battery.BatterySettingsReceiver;
import battery.BatterySettingsTracker;
import device.state.PowerStateChecker;
import javax.inject.Provider;
import session.TrackerSession;

/**
 * Builds a new BatterySettingsTracker from its providers on every get().
 */
public final class BatterySettingsTrackerFactory implements Provider<BatterySettingsTracker> {
  private final Provider<Application> applicationProvider;
  private final Provider<TrackerSession> trackerSessionProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<PowerStateChecker> powerStateCheckerProvider;
  private final Provider<BatterySettingsReceiver> batterySettingsReceiverProvider;

  public BatterySettingsTrackerFactory(Provider<Application> applicationProvider, Provider<TrackerSession> trackerSessionProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<PowerStateChecker> powerStateCheckerProvider, Provider<BatterySettingsReceiver> batterySettingsReceiverProvider) {
    this.applicationProvider = applicationProvider;
    this.trackerSessionProvider = trackerSessionProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.powerStateCheckerProvider = powerStateCheckerProvider;
    this.batterySettingsReceiverProvider = batterySettingsReceiverProvider;
  }

  @Override
  public BatterySettingsTracker get() {
    // The receiver is passed as its Provider, not resolved here, so BatterySettingsTracker itself
    // decides when and how often to obtain a BatterySettingsReceiver. The other four providers are
    // resolved once per get().
    return newInstance(applicationProvider.get(), trackerSessionProvider.get(), safeEventBusProvider.get(), powerStateCheckerProvider.get(), batterySettingsReceiverProvider);
  }

  public static BatterySettingsTrackerFactory create(Provider<Application> applicationProvider, Provider<TrackerSession> trackerSessionProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<PowerStateChecker> powerStateCheckerProvider, Provider<BatterySettingsReceiver> batterySettingsReceiverProvider) {
    return new BatterySettingsTrackerFactory(applicationProvider, trackerSessionProvider, safeEventBusProvider, powerStateCheckerProvider, batterySettingsReceiverProvider);
  }

  /**
   * The last parameter is a Provider, unlike the other four, so callers of this method must pass a
   * provider rather than a receiver.
   */
  public static BatterySettingsTracker newInstance(Application application, TrackerSession trackerSession, SafeEventBus safeEventBus, PowerStateChecker powerStateChecker, Provider<BatterySettingsReceiver> batterySettingsReceiver) {
    return new BatterySettingsTracker(application, trackerSession, safeEventBus, powerStateChecker, batterySettingsReceiver);
  }
}
