package app.settings;

import android.net.ConnectivityManager;
import app.events.SafeEventBus;
import connectivity.ConnectivityTracker;
import eventprocessing.EventProcessor;
import javax.inject.Provider;
import session.TrackerSession;

/**
 * Builds a new ConnectivityTracker from its providers on every get().
 */
public final class ConnectivityTrackerFactory implements Provider<ConnectivityTracker> {
  /**
   * Each field is a provider, not a value, so nothing is built until get() asks for it.
   */
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<TrackerSession> trackerSessionProvider;

  public ConnectivityTrackerFactory(Provider<EventProcessor> eventProcessorProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<TrackerSession> trackerSessionProvider) {
    this.eventProcessorProvider = eventProcessorProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public ConnectivityTracker get() {
    // Every call asks each provider once, in constructor order, and builds a separate tracker.
    // Nothing is cached here.
    return newInstance(eventProcessorProvider.get(), connectivityManagerProvider.get(), safeEventBusProvider.get(), trackerSessionProvider.get());
  }

  /**
   * Same as the constructor. No provider is called yet.
   */
  public static ConnectivityTrackerFactory create(Provider<EventProcessor> eventProcessorProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<TrackerSession> trackerSessionProvider) {
    return new ConnectivityTrackerFactory(eventProcessorProvider, connectivityManagerProvider, safeEventBusProvider, trackerSessionProvider);
  }

  /**
   * Builds from values that are already resolved and skips the providers. The argument order
   * matches the ConnectivityTracker constructor.
   */
  public static ConnectivityTracker newInstance(EventProcessor eventProcessor, ConnectivityManager connectivityManager, SafeEventBus safeEventBus, TrackerSession trackerSession) {
    return new ConnectivityTracker(eventProcessor, connectivityManager, safeEventBus, trackerSession);
  }
}
