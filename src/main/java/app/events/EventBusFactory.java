package app.events;

import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new SafeEventBus from its providers on every get().
 */
public final class EventBusFactory implements Provider<SafeEventBus> {
  private final Provider<EventBus> eventBusProvider;

  public EventBusFactory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SafeEventBus get() {
    // Each call wraps what the provider returns. The SafeEventBus instances share one bus only if
    // the EventBus binding yields one instance.
    return newInstance(eventBusProvider.get());
  }

  public static EventBusFactory create(Provider<EventBus> eventBusProvider) {
    return new EventBusFactory(eventBusProvider);
  }

  public static SafeEventBus newInstance(EventBus eventBus) {
    return new SafeEventBus(eventBus);
  }
}
