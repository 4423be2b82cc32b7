package app.tracker.di;

import app.tracker.SolvaRenImpl;
import battery.BatterySettingsReceiver;
import de.solvaren.tracker.internal.receivers.BootAppUpdateReceiver;
import de.solvaren.tracker.internal.services.state.StateForegroundService;
import de.solvaren.tracker.internal.tracking.activity.ActivityTransitionReceiver;
import de.solvaren.tracker.internal.tracking.geofence.GeofenceScannerReceiver;
import de.solvaren.tracker.internal.work.BatteryCheckerWorker;
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker;
import de.solvaren.tracker.internal.work.LocationCheckerWorker;
import de.solvaren.tracker.internal.work.OnDemandTransmitterWorker;
import de.solvaren.tracker.internal.work.TrackerCheckerWorker;
import receiver.LocationServiceReceiver;

/**
 * Member injection for the SDK's Android components, which Android creates itself. Each of them
 * calls inject(this); the overloads pick the matching injection method.
 */
public interface TrackerInjector {
  /**
   * Each inject method pairs with one inject overload below. A new component needs both, or its
   * inject(this) call will not compile.
   */
  void injectBootReceiver(BootAppUpdateReceiver bootAppUpdateReceiver);

  void injectBatterySettingsReceiver(BatterySettingsReceiver batterySettingsReceiver);

  void injectLocationServiceReceiver(LocationServiceReceiver locationServiceReceiver);

  void injectOnDemandWorker(OnDemandTransmitterWorker onDemandTransmitterWorker);

  void injectBatteryWorker(BatteryCheckerWorker batteryCheckerWorker);

  void injectActivityReceiver(ActivityTransitionReceiver activityTransitionReceiver);

  void injectStateService(StateForegroundService stateForegroundService);

  void injectSolvaRenImpl(SolvaRenImpl solvaRenImpl);

  void injectLocationWorker(LocationCheckerWorker locationCheckerWorker);

  void injectEventWorker(EventBatchTransmitterWorker eventBatchTransmitterWorker);

  void injectTrackerWorker(TrackerCheckerWorker trackerCheckerWorker);

  void injectGeofenceReceiver(GeofenceScannerReceiver geofenceScannerReceiver);

  /**
   * Java picks an overload by the argument's static type at compile time. A caller therefore has
   * to pass the concrete component type, because a reference typed as a common supertype matches
   * none of these overloads.
   */
  default void inject(BootAppUpdateReceiver instance) {
    injectBootReceiver(instance);
  }

  default void inject(BatterySettingsReceiver instance) {
    injectBatterySettingsReceiver(instance);
  }

  default void inject(LocationServiceReceiver instance) {
    injectLocationServiceReceiver(instance);
  }

  default void inject(OnDemandTransmitterWorker instance) {
    injectOnDemandWorker(instance);
  }

  default void inject(BatteryCheckerWorker instance) {
    injectBatteryWorker(instance);
  }

  default void inject(ActivityTransitionReceiver instance) {
    injectActivityReceiver(instance);
  }

  default void inject(StateForegroundService instance) {
    injectStateService(instance);
  }

  default void inject(SolvaRenImpl instance) {
    injectSolvaRenImpl(instance);
  }

  default void inject(LocationCheckerWorker instance) {
    injectLocationWorker(instance);
  }

  default void inject(EventBatchTransmitterWorker instance) {
    injectEventWorker(instance);
  }

  default void inject(TrackerCheckerWorker instance) {
    injectTrackerWorker(instance);
  }

  default void inject(GeofenceScannerReceiver instance) {
    injectGeofenceReceiver(instance);
  }
}
