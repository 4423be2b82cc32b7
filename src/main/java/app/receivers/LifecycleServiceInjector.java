package app.receivers;

import battery.BatterySettingsReceiver;
import battery.BatterySettingsTracker;
import debug.Debugger;

/**
 * Each method assigns one BatterySettingsReceiver field as given.
 */
public final class LifecycleServiceInjector {
  public static void setEventCache(BatterySettingsReceiver instance, BatterySettingsTracker batterySettingsTracker) {
    instance.batterySettingsTracker = batterySettingsTracker;
  }

  public static void setDebugger(BatterySettingsReceiver instance, Debugger debugger) {
    instance.debugger = debugger;
  }
}
