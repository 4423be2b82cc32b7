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
 * fields: injectQueue fills trackerDatabase, injectUploader fills settingsManager and
 * injectReporter fills transmitter.
 */
public final class EventBatchTransmitterWorkerInjector {
  public static void injectApplication(EventBatchTransmitterWorker instance,
      Application application) {
    instance.application = application;
  }

  public static void injectQueue(EventBatchTransmitterWorker instance,
      TrackerDatabase queue) {
    instance.trackerDatabase = queue;
  }

  public static void injectUploader(EventBatchTransmitterWorker instance,
      NotificationController uploader) {
    instance.settingsManager = uploader;
  }

  public static void injectLogger(EventBatchTransmitterWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectScheduler(EventBatchTransmitterWorker instance,
      Messenger scheduler) {
    instance.messenger = scheduler;
  }

  public static void injectReporter(EventBatchTransmitterWorker instance,
      EventBatchTransmitter reporter) {
    instance.transmitter = reporter;
  }
}
