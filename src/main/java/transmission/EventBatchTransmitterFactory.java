package transmission;

import app.clock.ClockAnchor;
import app.device.IdGenerator;
import app.device.UserAgentProvider;
import app.events.SafeEventBus;
import debug.Debugger;
import device.state.ConnectivityServiceManager;
import javax.inject.Provider;
import json.JsonConverter;
import messaging.Messenger;
import repository.EventRepository;

/**
 * Builds a new EventBatchTransmitter from its providers on every get().
 */
public final class EventBatchTransmitterFactory implements Provider<EventBatchTransmitter> {
  private final Provider<EventBatchApi> eventBatchApiProvider;
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<JsonConverter> jsonConverterProvider;
  private final Provider<ConnectivityServiceManager> connectivityServiceManagerProvider;
  private final Provider<Compressor> compressorProvider;
  private final Provider<UserAgentProvider> userAgentProviderProvider;
  private final Provider<IdGenerator> idGeneratorProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<Messenger> messengerProvider;
  private final Provider<Debugger> debuggerProvider;

  /**
   * The providers are stored, not resolved, so no dependency is created until get() is called.
   */
  public EventBatchTransmitterFactory(Provider<EventBatchApi> eventBatchApiProvider, Provider<EventRepository> eventRepositoryProvider, Provider<JsonConverter> jsonConverterProvider, Provider<ConnectivityServiceManager> connectivityServiceManagerProvider, Provider<Compressor> compressorProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<IdGenerator> idGeneratorProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<Messenger> messengerProvider, Provider<Debugger> debuggerProvider) {
    this.eventBatchApiProvider = eventBatchApiProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.connectivityServiceManagerProvider = connectivityServiceManagerProvider;
    this.compressorProvider = compressorProvider;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.idGeneratorProvider = idGeneratorProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.messengerProvider = messengerProvider;
    this.debuggerProvider = debuggerProvider;
  }

  @Override
  public EventBatchTransmitter get() {
    // Every get() asks each provider again; whether dependencies are shared depends on the
    // providers' scopes, not on this factory.
    return newInstance(eventBatchApiProvider.get(), eventRepositoryProvider.get(), jsonConverterProvider.get(), connectivityServiceManagerProvider.get(), compressorProvider.get(), userAgentProviderProvider.get(), idGeneratorProvider.get(), safeEventBusProvider.get(), clockAnchorProvider.get(), messengerProvider.get(), debuggerProvider.get());
  }

  /**
   * create only wraps the providers; it builds no transmitter.
   */
  public static EventBatchTransmitterFactory create(Provider<EventBatchApi> eventBatchApiProvider, Provider<EventRepository> eventRepositoryProvider, Provider<JsonConverter> jsonConverterProvider, Provider<ConnectivityServiceManager> connectivityServiceManagerProvider, Provider<Compressor> compressorProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<IdGenerator> idGeneratorProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<Messenger> messengerProvider, Provider<Debugger> debuggerProvider) {
    return new EventBatchTransmitterFactory(eventBatchApiProvider, eventRepositoryProvider, jsonConverterProvider, connectivityServiceManagerProvider, compressorProvider, userAgentProviderProvider, idGeneratorProvider, safeEventBusProvider, clockAnchorProvider, messengerProvider, debuggerProvider);
  }

  /**
   * Takes already resolved instances in the constructor's order and bypasses the providers
   * entirely.
   */
  public static EventBatchTransmitter newInstance(EventBatchApi eventBatchApi, EventRepository eventRepository, JsonConverter jsonConverter, ConnectivityServiceManager connectivityServiceManager, Compressor compressor, UserAgentProvider userAgentProvider, IdGenerator idGenerator, SafeEventBus safeEventBus, ClockAnchor clockAnchor, Messenger messenger, Debugger debugger) {
    // Argument order must follow EventBatchTransmitter's constructor exactly.
    return new EventBatchTransmitter(eventBatchApi, eventRepository, jsonConverter, connectivityServiceManager, compressor, userAgentProvider, idGenerator, safeEventBus, clockAnchor, messenger, debugger);
  }
}
