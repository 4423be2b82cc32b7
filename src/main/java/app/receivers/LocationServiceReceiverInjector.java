package app.receivers;

import debug.Debugger;
import device.state.TrackingStartGate;
import receiver.LocationServiceReceiver;

/**
 * Each method assigns one LocationServiceReceiver field as given.
 */
public final class LocationServiceReceiverInjector {
  public static void setTrackingStartGate(LocationServiceReceiver instance, TrackingStartGate trackingStartGate) {
    instance.trackingStartGate = trackingStartGate;
  }

  public static void setDebugger(LocationServiceReceiver instance, Debugger debugger) {
    instance.debugger = debugger;
  }
}
