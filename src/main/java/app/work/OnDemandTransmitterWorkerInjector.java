/*
 * Sets four fields of an existing OnDemandTransmitterWorker by plain static assignment, and each
 * method touches a different field, so call order does not matter. The worker gets the same
 * transmitter, clock, messenger and notification controller types as the event batch transmitter
 * worker, but no application or database.
 */
package app.work;

import app.clock.ClockAnchor;
import de.solvaren.tracker.internal.work.OnDemandTransmitterWorker;
import messaging.Messenger;
import tracker.notification.NotificationController;
import transmission.EventBatchTransmitter;

/**
 * Each method assigns one worker field as given, null included.
 */
public final class OnDemandTransmitterWorkerInjector {
  public static void injectSettingsManager(OnDemandTransmitterWorker instance,
      NotificationController settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTimeController(OnDemandTransmitterWorker instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }

  public static void injectMessenger(OnDemandTransmitterWorker instance,
      Messenger messenger) {
    instance.messenger = messenger;
  }

  public static void injectTransmitter(OnDemandTransmitterWorker instance,
      EventBatchTransmitter transmitter) {
    instance.transmitter = transmitter;
  }
}
