package app.dataflow;

import events.throttle.EventThrottle;
import javax.inject.Provider;

/**
 * Builds a new EventThrottle from its providers on every get().
 */
public final class DataFlowFactory implements Provider<EventThrottle> {
  public DataFlowFactory() {
  }

  @Override
  public EventThrottle get() {
    return newInstance();
  }

  public static DataFlowFactory create() {
    return new DataFlowFactory();
  }

  public static EventThrottle newInstance() {
    return new EventThrottle();
  }
}
