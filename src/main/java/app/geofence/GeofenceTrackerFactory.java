package app.geofence;

import android.app.PendingIntent;
import app.clock.ClockAnchor;
import app.events.SafeEventBus;
import com.google.android.gms.location.GeofencingClient;
import debug.Debugger;
import eventprocessing.EventProcessor;
import geofence.GeofenceTracker;
import javax.inject.Provider;
import location.LocationTracker;
import power.WakeUpModule;

/**
 * Builds a new GeofenceTracker from its providers on every get().
 */
public final class GeofenceTrackerFactory implements Provider<GeofenceTracker> {
  private final Provider<PendingIntent> pendingIntentProvider;
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<GeofencingClient> geofencingClientProvider;
  private final Provider<LocationTracker> locationTrackerProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<WakeUpModule> wakeUpModuleProvider;
  private final Provider<Debugger> debuggerProvider;

  /**
   * The eight dependency types are distinct, so swapping two arguments here or in newInstance
   * fails to compile instead of miswiring.
   */
  public GeofenceTrackerFactory(Provider<PendingIntent> pendingIntentProvider, Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<GeofencingClient> geofencingClientProvider, Provider<LocationTracker> locationTrackerProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<Debugger> debuggerProvider) {
    this.pendingIntentProvider = pendingIntentProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.geofencingClientProvider = geofencingClientProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.wakeUpModuleProvider = wakeUpModuleProvider;
    this.debuggerProvider = debuggerProvider;
  }

  @Override
  public GeofenceTracker get() {
    // Every get() resolves all eight providers in order and builds a new GeofenceTracker. Two
    // trackers share a PendingIntent or client only if those bindings are scoped.
    return newInstance(pendingIntentProvider.get(), eventProcessorProvider.get(), clockAnchorProvider.get(), geofencingClientProvider.get(), locationTrackerProvider.get(), safeEventBusProvider.get(), wakeUpModuleProvider.get(), debuggerProvider.get());
  }

  public static GeofenceTrackerFactory create(Provider<PendingIntent> pendingIntentProvider, Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<GeofencingClient> geofencingClientProvider, Provider<LocationTracker> locationTrackerProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<Debugger> debuggerProvider) {
    return new GeofenceTrackerFactory(pendingIntentProvider, eventProcessorProvider, clockAnchorProvider, geofencingClientProvider, locationTrackerProvider, safeEventBusProvider, wakeUpModuleProvider, debuggerProvider);
  }

  /**
   * This takes ready instances in constructor order and bypasses the providers.
   */
  public static GeofenceTracker newInstance(PendingIntent pendingIntent, EventProcessor eventProcessor, ClockAnchor clockAnchor, GeofencingClient geofencingClient, LocationTracker locationTracker, SafeEventBus safeEventBus, WakeUpModule wakeUpModule, Debugger debugger) {
    return new GeofenceTracker(pendingIntent, eventProcessor, clockAnchor, geofencingClient, locationTracker, safeEventBus, wakeUpModule, debugger);
  }
}
