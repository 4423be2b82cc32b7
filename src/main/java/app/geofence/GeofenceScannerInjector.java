package app.geofence;

import app.clock.ClockAnchor;
import app.events.SafeEventBus;
import de.solvaren.tracker.internal.tracking.geofence.GeofenceScannerReceiver;
import debug.Debugger;
import geofence.GeofenceEventExtractor;

/**
 * Each method assigns one GeofenceScannerReceiver field as given.
 */
public final class GeofenceScannerInjector {
  /**
   * Each setter writes its field directly, with no null check. All four must run before the
   * receiver handles an event.
   */
  public static void setEventExtractor(GeofenceScannerReceiver instance, GeofenceEventExtractor eventExtractor) {
    instance.eventExtractor = eventExtractor;
  }

  public static void setEventBus(GeofenceScannerReceiver instance, SafeEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The ClockAnchor is stored in the field named timeController.
   */
  public static void setTimeController(GeofenceScannerReceiver instance, ClockAnchor timeController) {
    instance.timeController = timeController;
  }

  public static void setDebugger(GeofenceScannerReceiver instance, Debugger debugger) {
    instance.debugger = debugger;
  }
}
