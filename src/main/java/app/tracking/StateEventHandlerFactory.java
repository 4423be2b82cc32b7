package app.tracking;

import app.clock.ClockAnchor;
import app.events.SafeEventBus;
import app.exitinfo.ProcessExitLogger;
import dagger.internal.DoubleCheck;
import debug.Debugger;
import eventprocessing.EventProcessor;
import javax.inject.Provider;
import messaging.Messenger;
import session.TrackerSession;
import tracker.notification.NotificationController;
import workers.OnDemandTransmitterWorkManager;

/**
 * Builds a new StateEventHandler from its providers on every get().
 */
public final class StateEventHandlerFactory implements Provider<StateEventHandler> {
  private final Provider<TrackerCoordinator> trackerCoordinatorProvider;
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider;
  private final Provider<NotificationController> notificationControllerProvider;
  private final Provider<ProcessExitLogger> processExitLoggerProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<Debugger> debuggerProvider;
  private final Provider<Messenger> messengerProvider;
  private final Provider<TrackerSession> trackerSessionProvider;

  /**
   * Keeps the providers without calling any, so building this factory builds none of the handler's
   * dependencies.
   */
  public StateEventHandlerFactory(Provider<TrackerCoordinator> trackerCoordinatorProvider, Provider<EventProcessor> eventProcessorProvider, Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider, Provider<NotificationController> notificationControllerProvider, Provider<ProcessExitLogger> processExitLoggerProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<Debugger> debuggerProvider, Provider<Messenger> messengerProvider, Provider<TrackerSession> trackerSessionProvider) {
    this.trackerCoordinatorProvider = trackerCoordinatorProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.onDemandTransmitterWorkManagerProvider = onDemandTransmitterWorkManagerProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.processExitLoggerProvider = processExitLoggerProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.debuggerProvider = debuggerProvider;
    this.messengerProvider = messengerProvider;
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public StateEventHandler get() {
    // The coordinator is wrapped in DoubleCheck.lazy, so it is not built here. Dagger builds it on
    // the first Lazy.get() and then returns that same instance. Every other dependency is fetched
    // at once, left to right.
    return newInstance(DoubleCheck.lazy(trackerCoordinatorProvider), eventProcessorProvider.get(), onDemandTransmitterWorkManagerProvider.get(), notificationControllerProvider.get(), processExitLoggerProvider.get(), clockAnchorProvider.get(), safeEventBusProvider.get(), debuggerProvider.get(), messengerProvider.get(), trackerSessionProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is fetched until get() is called.
   */
  public static StateEventHandlerFactory create(Provider<TrackerCoordinator> trackerCoordinatorProvider, Provider<EventProcessor> eventProcessorProvider, Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider, Provider<NotificationController> notificationControllerProvider, Provider<ProcessExitLogger> processExitLoggerProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<Debugger> debuggerProvider, Provider<Messenger> messengerProvider, Provider<TrackerSession> trackerSessionProvider) {
    return new StateEventHandlerFactory(trackerCoordinatorProvider, eventProcessorProvider, onDemandTransmitterWorkManagerProvider, notificationControllerProvider, processExitLoggerProvider, clockAnchorProvider, safeEventBusProvider, debuggerProvider, messengerProvider, trackerSessionProvider);
  }

  /**
   * Takes a Lazy rather than a TrackerCoordinator. A caller building a handler directly must
   * supply its own Lazy, and decides whether it memoizes.
   */
  public static StateEventHandler newInstance(dagger.Lazy<TrackerCoordinator> trackerCoordinator, EventProcessor eventProcessor, OnDemandTransmitterWorkManager onDemandTransmitterWorkManager, NotificationController notificationController, ProcessExitLogger processExitLogger, ClockAnchor clockAnchor, SafeEventBus safeEventBus, Debugger debugger, Messenger messenger, TrackerSession trackerSession) {
    return new StateEventHandler(trackerCoordinator, eventProcessor, onDemandTransmitterWorkManager, notificationController, processExitLogger, clockAnchor, safeEventBus, debugger, messenger, trackerSession);
  }
}
