package app.tracker.di;

import app.clock.ClockAnchor;
import app.events.SafeEventBus;
import app.tracking.TrackingStateController;
import com.google.android.gms.location.FusedLocationProviderClient;
import debug.Debugger;
import eventprocessing.EventProcessor;
import javax.inject.Provider;
import location.LocationTracker;
import power.SleepModule;
import session.TrackerSession;
import time.AsyncTimer;

/**
 * Builds a new LocationTracker from its providers on every get().
 */
public final class LocationTrackerFactory implements Provider<LocationTracker> {
  /**
   * Nine providers, one per LocationTracker constructor parameter and in the same order. A new
   * dependency means changing the fields, the constructor, create, get and newInstance together.
   */
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;
  private final Provider<TrackingStateController> trackingStateControllerProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<SleepModule> sleepModuleProvider;
  private final Provider<TrackerSession> trackerSessionProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<Debugger> debuggerProvider;
  private final Provider<AsyncTimer> asyncTimerProvider;

  /**
   * Only stores the providers, so building the factory resolves nothing.
   */
  public LocationTrackerFactory(Provider<EventProcessor> eventProcessorProvider, Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<SleepModule> sleepModuleProvider, Provider<TrackerSession> trackerSessionProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<Debugger> debuggerProvider, Provider<AsyncTimer> asyncTimerProvider) {
    this.eventProcessorProvider = eventProcessorProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.trackingStateControllerProvider = trackingStateControllerProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.sleepModuleProvider = sleepModuleProvider;
    this.trackerSessionProvider = trackerSessionProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.debuggerProvider = debuggerProvider;
    this.asyncTimerProvider = asyncTimerProvider;
  }

  @Override
  public LocationTracker get() {
    // All nine providers are resolved on every call, in field order. If one throws, no tracker is
    // built, and each successful call yields a separate tracker.
    return newInstance(eventProcessorProvider.get(), fusedLocationProviderClientProvider.get(), trackingStateControllerProvider.get(), clockAnchorProvider.get(), sleepModuleProvider.get(), trackerSessionProvider.get(), safeEventBusProvider.get(), debuggerProvider.get(), asyncTimerProvider.get());
  }

  public static LocationTrackerFactory create(Provider<EventProcessor> eventProcessorProvider, Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<SleepModule> sleepModuleProvider, Provider<TrackerSession> trackerSessionProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<Debugger> debuggerProvider, Provider<AsyncTimer> asyncTimerProvider) {
    return new LocationTrackerFactory(eventProcessorProvider, fusedLocationProviderClientProvider, trackingStateControllerProvider, clockAnchorProvider, sleepModuleProvider, trackerSessionProvider, safeEventBusProvider, debuggerProvider, asyncTimerProvider);
  }

  /**
   * Builds from values that are already resolved. The argument order must match the
   * LocationTracker constructor.
   */
  public static LocationTracker newInstance(EventProcessor eventProcessor, FusedLocationProviderClient fusedLocationProviderClient, TrackingStateController trackingStateController, ClockAnchor clockAnchor, SleepModule sleepModule, TrackerSession trackerSession, SafeEventBus safeEventBus, Debugger debugger, AsyncTimer asyncTimer) {
    return new LocationTracker(eventProcessor, fusedLocationProviderClient, trackingStateController, clockAnchor, sleepModule, trackerSession, safeEventBus, debugger, asyncTimer);
  }
}
