package app.tracking;

import activity.ActivityTransitionTracker;
import app.clock.ClockAnchor;
import battery.BatterySettingsTracker;
import connectivity.ConnectivityTracker;
import eventprocessing.EventProcessor;
import foreground.ForegroundServiceLauncher;
import geofence.GeofenceTracker;
import javax.inject.Provider;
import location.LocationTracker;
import motion.AccelerationTracker;
import motion.StepTracker;
import power.SleepModule;
import power.WakeUpModule;
import workers.BatteryChecker;
import workers.EventBatchTransmitterWorkManager;
import workers.LocationChecker;
import workers.TrackerChecker;

/**
 * Builds a new TrackerCoordinator from its providers on every get().
 */
public final class TrackerCoordinatorFactory implements Provider<TrackerCoordinator> {
  /**
   * One provider per TrackerCoordinator constructor argument, in the same order as newInstance
   * takes them.
   */
  private final Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider;
  private final Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;
  private final Provider<ConnectivityTracker> connectivityTrackerProvider;
  private final Provider<AccelerationTracker> accelerationTrackerProvider;
  private final Provider<LocationTracker> locationTrackerProvider;
  private final Provider<GeofenceTracker> geofenceTrackerProvider;
  private final Provider<StepTracker> stepTrackerProvider;
  private final Provider<BatterySettingsTracker> batterySettingsTrackerProvider;
  private final Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider;
  private final Provider<TrackerChecker> trackerCheckerProvider;
  private final Provider<LocationChecker> locationCheckerProvider;
  private final Provider<BatteryChecker> batteryCheckerProvider;
  private final Provider<WakeUpModule> wakeUpModuleProvider;
  private final Provider<SleepModule> sleepModuleProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<EventProcessor> eventProcessorProvider;

  /**
   * Stores the providers without calling them. Creating the factory never starts or builds a
   * tracker, checker or module.
   */
  public TrackerCoordinatorFactory(Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider, Provider<ActivityTransitionTracker> activityTransitionTrackerProvider, Provider<ConnectivityTracker> connectivityTrackerProvider, Provider<AccelerationTracker> accelerationTrackerProvider, Provider<LocationTracker> locationTrackerProvider, Provider<GeofenceTracker> geofenceTrackerProvider, Provider<StepTracker> stepTrackerProvider, Provider<BatterySettingsTracker> batterySettingsTrackerProvider, Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider, Provider<TrackerChecker> trackerCheckerProvider, Provider<LocationChecker> locationCheckerProvider, Provider<BatteryChecker> batteryCheckerProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<SleepModule> sleepModuleProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<EventProcessor> eventProcessorProvider) {
    this.foregroundServiceLauncherProvider = foregroundServiceLauncherProvider;
    this.activityTransitionTrackerProvider = activityTransitionTrackerProvider;
    this.connectivityTrackerProvider = connectivityTrackerProvider;
    this.accelerationTrackerProvider = accelerationTrackerProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.geofenceTrackerProvider = geofenceTrackerProvider;
    this.stepTrackerProvider = stepTrackerProvider;
    this.batterySettingsTrackerProvider = batterySettingsTrackerProvider;
    this.eventBatchTransmitterWorkManagerProvider = eventBatchTransmitterWorkManagerProvider;
    this.trackerCheckerProvider = trackerCheckerProvider;
    this.locationCheckerProvider = locationCheckerProvider;
    this.batteryCheckerProvider = batteryCheckerProvider;
    this.wakeUpModuleProvider = wakeUpModuleProvider;
    this.sleepModuleProvider = sleepModuleProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.eventProcessorProvider = eventProcessorProvider;
  }

  @Override
  public TrackerCoordinator get() {
    // All sixteen providers are called on every get(), left to right as Java evaluates arguments.
    // Any side effects of building them happen in that order.
    return newInstance(foregroundServiceLauncherProvider.get(), activityTransitionTrackerProvider.get(), connectivityTrackerProvider.get(), accelerationTrackerProvider.get(), locationTrackerProvider.get(), geofenceTrackerProvider.get(), stepTrackerProvider.get(), batterySettingsTrackerProvider.get(), eventBatchTransmitterWorkManagerProvider.get(), trackerCheckerProvider.get(), locationCheckerProvider.get(), batteryCheckerProvider.get(), wakeUpModuleProvider.get(), sleepModuleProvider.get(), clockAnchorProvider.get(), eventProcessorProvider.get());
  }

  /**
   * Only wraps the providers. No dependency is requested until get().
   */
  public static TrackerCoordinatorFactory create(Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider, Provider<ActivityTransitionTracker> activityTransitionTrackerProvider, Provider<ConnectivityTracker> connectivityTrackerProvider, Provider<AccelerationTracker> accelerationTrackerProvider, Provider<LocationTracker> locationTrackerProvider, Provider<GeofenceTracker> geofenceTrackerProvider, Provider<StepTracker> stepTrackerProvider, Provider<BatterySettingsTracker> batterySettingsTrackerProvider, Provider<EventBatchTransmitterWorkManager> eventBatchTransmitterWorkManagerProvider, Provider<TrackerChecker> trackerCheckerProvider, Provider<LocationChecker> locationCheckerProvider, Provider<BatteryChecker> batteryCheckerProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<SleepModule> sleepModuleProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<EventProcessor> eventProcessorProvider) {
    return new TrackerCoordinatorFactory(foregroundServiceLauncherProvider, activityTransitionTrackerProvider, connectivityTrackerProvider, accelerationTrackerProvider, locationTrackerProvider, geofenceTrackerProvider, stepTrackerProvider, batterySettingsTrackerProvider, eventBatchTransmitterWorkManagerProvider, trackerCheckerProvider, locationCheckerProvider, batteryCheckerProvider, wakeUpModuleProvider, sleepModuleProvider, clockAnchorProvider, eventProcessorProvider);
  }

  /**
   * The sixteen parameter types are all different. Passing arguments in the wrong order fails to
   * compile rather than wiring the wrong object.
   */
  public static TrackerCoordinator newInstance(ForegroundServiceLauncher foregroundServiceLauncher, ActivityTransitionTracker activityTransitionTracker, ConnectivityTracker connectivityTracker, AccelerationTracker accelerationTracker, LocationTracker locationTracker, GeofenceTracker geofenceTracker, StepTracker stepTracker, BatterySettingsTracker batterySettingsTracker, EventBatchTransmitterWorkManager eventBatchTransmitterWorkManager, TrackerChecker trackerChecker, LocationChecker locationChecker, BatteryChecker batteryChecker, WakeUpModule wakeUpModule, SleepModule sleepModule, ClockAnchor clockAnchor, EventProcessor eventProcessor) {
    return new TrackerCoordinator(foregroundServiceLauncher, activityTransitionTracker, connectivityTracker, accelerationTracker, locationTracker, geofenceTracker, stepTracker, batterySettingsTracker, eventBatchTransmitterWorkManager, trackerChecker, locationChecker, batteryChecker, wakeUpModule, sleepModule, clockAnchor, eventProcessor);
  }
}
