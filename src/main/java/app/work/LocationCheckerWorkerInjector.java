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
 * fields: injectLocationSource fills sleepModule, injectClock fills client, injectReporter fills
 * statusManager and injectConfig fills stateController.
 */
public final class LocationCheckerWorkerInjector {
  public static void injectLocationSource(LocationCheckerWorker instance,
      SleepModule locationSource) {
    instance.sleepModule = locationSource;
  }

  public static void injectListener(LocationCheckerWorker instance,
      EventProcessor listener) {
    instance.eventProcessor = listener;
  }

  public static void injectReporter(LocationCheckerWorker instance,
      TrackingStartGate reporter) {
    instance.statusManager = reporter;
  }

  public static void injectClock(LocationCheckerWorker instance, FusedLocationProviderClient clock) {
    instance.client = clock;
  }

  public static void injectLogger(LocationCheckerWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectConfig(LocationCheckerWorker instance,
      TrackingStateController config) {
    instance.stateController = config;
  }

  public static void injectScheduler(LocationCheckerWorker instance,
      Messenger scheduler) {
    instance.messenger = scheduler;
  }
}
