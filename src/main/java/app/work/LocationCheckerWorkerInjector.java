package app.work;

import app.clock.ClockAnchor;
import app.tracking.TrackingStateController;
import de.solvaren.tracker.internal.work.LocationCheckerWorker;
import device.state.TrackingStartGate;
import eventprocessing.EventProcessor;
import com.google.android.gms.location.FusedLocationProviderClient;
import messaging.Messenger;
import power.SleepModule;

/**
 * Each method assigns one worker field as given, null included. Parameter names differ from the
 * fields.
 */
public final class LocationCheckerWorkerInjector {
  public static void injectSleepModule(LocationCheckerWorker instance,
      SleepModule locationSource) {
    instance.sleepModule = locationSource;
  }

  public static void injectEventProcessor(LocationCheckerWorker instance,
      EventProcessor listener) {
    instance.eventProcessor = listener;
  }

  public static void injectStatusManager(LocationCheckerWorker instance,
      TrackingStartGate reporter) {
    instance.statusManager = reporter;
  }

  public static void injectClient(LocationCheckerWorker instance, FusedLocationProviderClient clock) {
    instance.client = clock;
  }

  public static void injectTimeController(LocationCheckerWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectStateController(LocationCheckerWorker instance,
      TrackingStateController config) {
    instance.stateController = config;
  }

  public static void injectMessenger(LocationCheckerWorker instance,
      Messenger scheduler) {
    instance.messenger = scheduler;
  }
}
