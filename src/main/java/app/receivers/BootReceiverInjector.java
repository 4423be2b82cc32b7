package app.receivers;

import de.solvaren.tracker.internal.receivers.BootAppUpdateReceiver;
import debug.Debugger;

/**
 * Each method assigns one BootAppUpdateReceiver field as given.
 */
public final class BootReceiverInjector {
  public static void setDebugger(BootAppUpdateReceiver instance, Debugger debugger) {
    instance.debugger = debugger;
  }
}
