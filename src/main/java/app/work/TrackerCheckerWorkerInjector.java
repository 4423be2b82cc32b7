package app.work;

import app.clock.ClockAnchor;
import de.solvaren.tracker.internal.work.TrackerCheckerWorker;
import device.state.TrackingStartGate;
import messaging.Messenger;

/**
 * Each method assigns one field as given. injectReporter fills statusManager and injectLogger
 * fills timeController.
 */
public final class TrackerCheckerWorkerInjector {
  public static void injectReporter(TrackerCheckerWorker instance, TrackingStartGate reporter) {
    instance.statusManager = reporter;
  }

  public static void injectLogger(TrackerCheckerWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectScheduler(TrackerCheckerWorker instance, Messenger scheduler) {
    instance.messenger = scheduler;
  }
}
