package eventprocessing;

import app.services.ServiceRegistry;
import javax.inject.Provider;
import json.JsonConverter;
import messaging.Messenger;
import repository.EventRepository;

/**
 * Builds a new EventProcessor from its providers on every get().
 */
public final class EventProcessorFactory implements Provider<EventProcessor> {
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<JsonConverter> jsonConverterProvider;
  private final Provider<Messenger> messengerProvider;
  private final Provider<ServiceRegistry> serviceRegistryProvider;

  /**
   * The providers are only stored here. None is called until get() runs.
   */
  public EventProcessorFactory(Provider<EventRepository> eventRepositoryProvider, Provider<JsonConverter> jsonConverterProvider, Provider<Messenger> messengerProvider, Provider<ServiceRegistry> serviceRegistryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.messengerProvider = messengerProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
  }

  @Override
  public EventProcessor get() {
    // This builds a new EventProcessor on each get(). Java evaluates the arguments left to right,
    // so the providers are called in constructor order.
    return newInstance(eventRepositoryProvider.get(), jsonConverterProvider.get(), messengerProvider.get(), serviceRegistryProvider.get());
  }

  public static EventProcessorFactory create(Provider<EventRepository> eventRepositoryProvider, Provider<JsonConverter> jsonConverterProvider, Provider<Messenger> messengerProvider, Provider<ServiceRegistry> serviceRegistryProvider) {
    return new EventProcessorFactory(eventRepositoryProvider, jsonConverterProvider, messengerProvider, serviceRegistryProvider);
  }

  /**
   * The argument order must match the EventProcessor constructor, since all four are passed by
   * position.
   */
  public static EventProcessor newInstance(EventRepository eventRepository, JsonConverter jsonConverter, Messenger messenger, ServiceRegistry serviceRegistry) {
    return new EventProcessor(eventRepository, jsonConverter, messenger, serviceRegistry);
  }
}
