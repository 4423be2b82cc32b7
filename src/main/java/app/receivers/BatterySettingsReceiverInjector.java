package app.receivers;

import battery.BatterySettingsReceiver;
import battery.BatterySettingsTracker;
import debug.Debugger;

/**
 * Each method assigns one BatterySettingsReceiver field as given.
 */
public final class BatterySettingsReceiverInjector {
  public static void setBatterySettingsTracker(BatterySettingsReceiver instance, BatterySettingsTracker batterySettingsTracker) {
    instance.batterySettingsTracker = batterySettingsTracker;
  }

  public static void setDebugger(BatterySettingsReceiver instance, Debugger debugger) {
    instance.debugger = debugger;
  }
}
