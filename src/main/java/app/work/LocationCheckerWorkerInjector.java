/*
 * Stores each dependency of an existing LocationCheckerWorker in its own field. The worker
 * receives these through one static method each: a sleep module, an event processor, a start gate,
 * a FusedLocationProviderClient from Google Play services, a clock, a state controller and a
 * messenger. Every method writes a different field, so they may run in any order.
 */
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
 * Each method assigns one worker field as given, null included.
 */
public final class LocationCheckerWorkerInjector {
  public static void injectSleepModule(LocationCheckerWorker instance,
      SleepModule sleepModule) {
    instance.sleepModule = sleepModule;
  }

  public static void injectEventProcessor(LocationCheckerWorker instance,
      EventProcessor eventProcessor) {
    instance.eventProcessor = eventProcessor;
  }

  public static void injectStatusManager(LocationCheckerWorker instance,
      TrackingStartGate statusManager) {
    // A TrackingStartGate goes into the field named statusManager.
    instance.statusManager = statusManager;
  }

  public static void injectClient(LocationCheckerWorker instance, FusedLocationProviderClient client) {
    instance.client = client;
  }

  public static void injectTimeController(LocationCheckerWorker instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }

  public static void injectStateController(LocationCheckerWorker instance,
      TrackingStateController stateController) {
    instance.stateController = stateController;
  }

  public static void injectMessenger(LocationCheckerWorker instance,
      Messenger messenger) {
    instance.messenger = messenger;
  }
}
