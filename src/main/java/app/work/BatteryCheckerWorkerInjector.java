/*
 * Sets the dependencies of an existing BatteryCheckerWorker, one static method per field, with no
 * checks. Every method writes a different field, so calling them in any order gives the same
 * result. Parameter names do not always follow the field: injectIntentFilter fills
 * batteryIntentFilter, and injectStorage hands a ServiceRegistry to the field named storage.
 */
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
 * Each method assigns one BatteryCheckerWorker field as given, null included.
 */
public final class BatteryCheckerWorkerInjector {
  public static void injectApplication(BatteryCheckerWorker instance, Application application) {
    instance.application = application;
  }

  public static void injectIntentFilter(BatteryCheckerWorker instance, IntentFilter intentFilter) {
    instance.batteryIntentFilter = intentFilter;
  }

  public static void injectEventProcessor(BatteryCheckerWorker instance, EventProcessor eventProcessor) {
    instance.eventProcessor = eventProcessor;
  }

  public static void injectStorage(BatteryCheckerWorker instance, ServiceRegistry storage) {
    instance.storage = storage;
  }

  /**
   * A ClockAnchor is stored under the name timeController, the same pairing the other worker
   * injectors in this package use.
   */
  public static void injectTimeController(BatteryCheckerWorker instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }

  public static void injectBatteryEventFactory(BatteryCheckerWorker instance, BatteryEventFactory batteryEventFactory) {
    instance.batteryEventFactory = batteryEventFactory;
  }

  public static void injectMessenger(BatteryCheckerWorker instance, Messenger messenger) {
    instance.messenger = messenger;
  }
}
