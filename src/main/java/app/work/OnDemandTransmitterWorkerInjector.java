package app.work;

import app.clock.ClockAnchor;
import de.solvaren.tracker.internal.work.OnDemandTransmitterWorker;
import messaging.Messenger;
import tracker.notification.NotificationController;
import transmission.EventBatchTransmitter;

/**
 * Each method assigns one worker field as given, null included. Parameter names differ from the
 * fields.
 */
public final class OnDemandTransmitterWorkerInjector {
  public static void injectSettingsManager(OnDemandTransmitterWorker instance,
      NotificationController uploader) {
    instance.settingsManager = uploader;
  }

  public static void injectTimeController(OnDemandTransmitterWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectMessenger(OnDemandTransmitterWorker instance,
      Messenger scheduler) {
    instance.messenger = scheduler;
  }

  public static void injectTransmitter(OnDemandTransmitterWorker instance,
      EventBatchTransmitter reporter) {
    instance.transmitter = reporter;
  }
}
