/*
 * Fills the three dependencies of an existing TrackerCheckerWorker. Each method writes a different
 * field, so order does not matter.
 */
package app.work;

import app.clock.ClockAnchor;
import de.solvaren.tracker.internal.work.TrackerCheckerWorker;
import device.state.TrackingStartGate;
import messaging.Messenger;

/**
 * Each method assigns one field as given.
 */
public final class TrackerCheckerWorkerInjector {
  public static void injectStatusManager(TrackerCheckerWorker instance, TrackingStartGate statusManager) {
    // A TrackingStartGate is stored in the field named statusManager, as in the location checker
    // injector.
    instance.statusManager = statusManager;
  }

  public static void injectTimeController(TrackerCheckerWorker instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }

  public static void injectMessenger(TrackerCheckerWorker instance, Messenger messenger) {
    instance.messenger = messenger;
  }
}
