/*
 * Hands the dependencies of an existing EventBatchTransmitterWorker to its fields, one static
 * assignment per field. Each method writes a different field, so the order of calls does not
 * change the outcome.
 */
package app.work;

import android.app.Application;

import app.clock.ClockAnchor;
import database.TrackerDatabase;
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker;
import messaging.Messenger;
import tracker.notification.NotificationController;
import transmission.EventBatchTransmitter;

/**
 * Each method assigns one worker field as given, null included.
 */
public final class EventBatchTransmitterWorkerInjector {
  public static void injectApplication(EventBatchTransmitterWorker instance,
      Application application) {
    instance.application = application;
  }

  public static void injectTrackerDatabase(EventBatchTransmitterWorker instance,
      TrackerDatabase trackerDatabase) {
    instance.trackerDatabase = trackerDatabase;
  }

  public static void injectSettingsManager(EventBatchTransmitterWorker instance,
      NotificationController settingsManager) {
    // The NotificationController argument lands in the field named settingsManager.
    instance.settingsManager = settingsManager;
  }

  public static void injectTimeController(EventBatchTransmitterWorker instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }

  public static void injectMessenger(EventBatchTransmitterWorker instance,
      Messenger messenger) {
    instance.messenger = messenger;
  }

  public static void injectTransmitter(EventBatchTransmitterWorker instance,
      EventBatchTransmitter transmitter) {
    // This is the same transmitter type that OnDemandTransmitterWorkerInjector assigns to its
    // worker.
    instance.transmitter = transmitter;
  }
}
