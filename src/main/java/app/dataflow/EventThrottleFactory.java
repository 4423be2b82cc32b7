package app.dataflow;

import events.throttle.EventThrottle;
import javax.inject.Provider;

/**
 * Builds a new EventThrottle from its providers on every get().
 */
public final class EventThrottleFactory implements Provider<EventThrottle> {
  public EventThrottleFactory() {
  }

  @Override
  public EventThrottle get() {
    return newInstance();
  }

  public static EventThrottleFactory create() {
    return new EventThrottleFactory();
  }

  /**
   * No dependencies; every call returns a separate EventThrottle, so two get() calls never share
   * throttling state.
   */
  public static EventThrottle newInstance() {
    return new EventThrottle();
  }
}
