package app.activity;

import activity.ActivityResultParser;
import app.events.SafeEventBus;
import de.solvaren.tracker.internal.tracking.activity.ActivityTransitionReceiver;

/**
 * Each method assigns one ActivityTransitionReceiver field as given.
 */
public final class ActivityReceiverInjector {
  /**
   * Both setters write the receiver's field directly with no check, so a null argument is stored
   * as given.
   */
  public static void setParser(ActivityTransitionReceiver instance, ActivityResultParser resultExtractor) {
    instance.resultExtractor = resultExtractor;
  }

  public static void setEventBus(ActivityTransitionReceiver instance, SafeEventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
