package app.motion;

import android.hardware.SensorManager;
import app.clock.ClockAnchor;
import app.exitinfo.BuildManager;
import device.state.PowerStateChecker;
import javax.inject.Provider;
import messaging.Messenger;
import motion.StepTracker;
import power.WakeUpModule;

/**
 * Builds a new StepTracker from its providers on every get().
 */
public final class StepTrackerFactory implements Provider<StepTracker> {
  private final Provider<SensorManager> sensorManagerProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<WakeUpModule> wakeUpModuleProvider;
  private final Provider<PowerStateChecker> powerStateCheckerProvider;
  private final Provider<BuildManager> buildManagerProvider;
  private final Provider<Messenger> messengerProvider;

  public StepTrackerFactory(Provider<SensorManager> sensorManagerProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<PowerStateChecker> powerStateCheckerProvider, Provider<BuildManager> buildManagerProvider, Provider<Messenger> messengerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.wakeUpModuleProvider = wakeUpModuleProvider;
    this.powerStateCheckerProvider = powerStateCheckerProvider;
    this.buildManagerProvider = buildManagerProvider;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public StepTracker get() {
    return newInstance(sensorManagerProvider.get(), clockAnchorProvider.get(), wakeUpModuleProvider.get(), powerStateCheckerProvider.get(), buildManagerProvider.get(), messengerProvider.get());
  }

  public static StepTrackerFactory create(Provider<SensorManager> sensorManagerProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<PowerStateChecker> powerStateCheckerProvider, Provider<BuildManager> buildManagerProvider, Provider<Messenger> messengerProvider) {
    return new StepTrackerFactory(sensorManagerProvider, clockAnchorProvider, wakeUpModuleProvider, powerStateCheckerProvider, buildManagerProvider, messengerProvider);
  }

  public static StepTracker newInstance(SensorManager sensorManager, ClockAnchor clockAnchor, WakeUpModule wakeUpModule, PowerStateChecker powerStateChecker, BuildManager buildManager, Messenger messenger) {
    return new StepTracker(sensorManager, clockAnchor, wakeUpModule, powerStateChecker, buildManager, messenger);
  }
}
