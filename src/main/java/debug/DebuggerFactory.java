package debug;

import app.clock.ClockAnchor;
import eventprocessing.EventProcessor;
import javax.inject.Provider;

/**
 * Builds a new Debugger from its providers on every get().
 */
public final class DebuggerFactory implements Provider<Debugger> {
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;

  public DebuggerFactory(Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider) {
    this.eventProcessorProvider = eventProcessorProvider;
    this.clockAnchorProvider = clockAnchorProvider;
  }

  @Override
  public Debugger get() {
    // The providers are asked on every call, so each Debugger gets whatever they supply at that
    // moment.
    return newInstance(eventProcessorProvider.get(), clockAnchorProvider.get());
  }

  public static DebuggerFactory create(Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider) {
    return new DebuggerFactory(eventProcessorProvider, clockAnchorProvider);
  }

  /**
   * This is the plain constructor call, for callers that already hold both dependencies.
   */
  public static Debugger newInstance(EventProcessor eventProcessor, ClockAnchor clockAnchor) {
    return new Debugger(eventProcessor, clockAnchor);
  }
}
