package app.work;

import android.app.Application;
import android.content.IntentFilter;

import app.clock.ClockAnchor;
import app.services.ServiceRegistry;
import battery.BatteryEventFactory;
import de.solvaren.tracker.internal.work.BatteryCheckerWorker;
import eventprocessing.EventProcessor;
import messaging.Messenger;

/**
 * Each method assigns one BatteryCheckerWorker field as given, null included. Parameter names
 * differ from the fields: injectCallback fills storage, injectLogger fills timeController
 * and injectScheduler fills messenger.
 */
public final class BatteryCheckerWorkerInjector {
  public static void injectApplication(BatteryCheckerWorker instance, Application application) {
    instance.application = application;
  }

  public static void injectIntentFilter(BatteryCheckerWorker instance, IntentFilter intentFilter) {
    instance.batteryIntentFilter = intentFilter;
  }

  public static void injectListener(BatteryCheckerWorker instance, EventProcessor listener) {
    instance.eventProcessor = listener;
  }

  public static void injectCallback(BatteryCheckerWorker instance, ServiceRegistry callback) {
    instance.storage = callback;
  }

  public static void injectLogger(BatteryCheckerWorker instance, ClockAnchor logger) {
    instance.timeController = logger;
  }

  public static void injectReporter(BatteryCheckerWorker instance, BatteryEventFactory reporter) {
    instance.constructor = reporter;
  }

  public static void injectScheduler(BatteryCheckerWorker instance, Messenger scheduler) {
    instance.messenger = scheduler;
  }
}
