package app.work;

import app.clock.ClockAnchor;
import de.solvaren.tracker.internal.work.OnDemandTransmitterWorker;
import messaging.Messenger;
import tracker.notification.NotificationController;
import transmission.EventBatchTransmitter;

/**
 * Each method assigns one worker field as given, null included. injectUploader fills
 * settingsManager and injectReporter fills transmitter.
 */
public final class OnDemandTransmitterWorkerInjector {
  public static void injectUploader(OnDemandTransmitterWorker instance,
      NotificationController uploader) {
    instance.settingsManager = uploader;
  }

  public static void injectLogger(OnDemandTransmitterWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectScheduler(OnDemandTransmitterWorker instance,
      Messenger scheduler) {
    instance.messenger = scheduler;
  }

  public static void injectReporter(OnDemandTransmitterWorker instance,
      EventBatchTransmitter reporter) {
    instance.transmitter = reporter;
  }
}
