package app.tracking;

import app.store.StoreFactory;
import device.state.TrackingStartGate;
import javax.inject.Provider;
import power.SleepModule;
import power.WakeUpModule;
import session.TrackerSession;

/**
 * Builds a new TrackingStateController from its providers on every get().
 */
public final class TrackingStateControllerFactory implements Provider<TrackingStateController> {
  private final Provider<StateEventHandler> stateEventHandlerProvider;
  private final Provider<StoreFactory> storeFactoryProvider;
  private final Provider<TrackingStartGate> trackingStartGateProvider;
  private final Provider<TrackerSession> trackerSessionProvider;
  private final Provider<WakeUpModule> wakeUpModuleProvider;
  private final Provider<SleepModule> sleepModuleProvider;

  /**
   * Stores the providers only. No dependency is created when the factory is built.
   */
  public TrackingStateControllerFactory(Provider<StateEventHandler> stateEventHandlerProvider, Provider<StoreFactory> storeFactoryProvider, Provider<TrackingStartGate> trackingStartGateProvider, Provider<TrackerSession> trackerSessionProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<SleepModule> sleepModuleProvider) {
    this.stateEventHandlerProvider = stateEventHandlerProvider;
    this.storeFactoryProvider = storeFactoryProvider;
    this.trackingStartGateProvider = trackingStartGateProvider;
    this.trackerSessionProvider = trackerSessionProvider;
    this.wakeUpModuleProvider = wakeUpModuleProvider;
    this.sleepModuleProvider = sleepModuleProvider;
  }

  @Override
  public TrackingStateController get() {
    // All six dependencies are fetched eagerly, in argument order. Unlike
    // StateEventHandlerFactory, nothing is deferred through a Lazy here.
    return newInstance(stateEventHandlerProvider.get(), storeFactoryProvider.get(), trackingStartGateProvider.get(), trackerSessionProvider.get(), wakeUpModuleProvider.get(), sleepModuleProvider.get());
  }

  public static TrackingStateControllerFactory create(Provider<StateEventHandler> stateEventHandlerProvider, Provider<StoreFactory> storeFactoryProvider, Provider<TrackingStartGate> trackingStartGateProvider, Provider<TrackerSession> trackerSessionProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<SleepModule> sleepModuleProvider) {
    return new TrackingStateControllerFactory(stateEventHandlerProvider, storeFactoryProvider, trackingStartGateProvider, trackerSessionProvider, wakeUpModuleProvider, sleepModuleProvider);
  }

  /**
   * Direct construction from ready instances. The argument order must match the
   * TrackingStateController constructor.
   */
  public static TrackingStateController newInstance(StateEventHandler stateEventHandler, StoreFactory storeFactory, TrackingStartGate trackingStartGate, TrackerSession trackerSession, WakeUpModule wakeUpModule, SleepModule sleepModule) {
    return new TrackingStateController(stateEventHandler, storeFactory, trackingStartGate, trackerSession, wakeUpModule, sleepModule);
  }
}
