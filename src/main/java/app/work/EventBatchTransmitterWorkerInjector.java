package app.work;

import android.app.Application;

import app.clock.ClockAnchor;
import database.TrackerDatabase;
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker;
import messaging.Messenger;
import tracker.notification.NotificationController;
import transmission.EventBatchTransmitter;

/**
 * Each method assigns one worker field as given, null included. Parameter names differ from the
 * fields.
 */
public final class EventBatchTransmitterWorkerInjector {
  public static void injectApplication(EventBatchTransmitterWorker instance,
      Application application) {
    instance.application = application;
  }

  public static void injectTrackerDatabase(EventBatchTransmitterWorker instance,
      TrackerDatabase queue) {
    instance.trackerDatabase = queue;
  }

  public static void injectSettingsManager(EventBatchTransmitterWorker instance,
      NotificationController uploader) {
    instance.settingsManager = uploader;
  }

  public static void injectTimeController(EventBatchTransmitterWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectMessenger(EventBatchTransmitterWorker instance,
      Messenger scheduler) {
    instance.messenger = scheduler;
  }

  public static void injectTransmitter(EventBatchTransmitterWorker instance,
      EventBatchTransmitter reporter) {
    instance.transmitter = reporter;
  }
}
