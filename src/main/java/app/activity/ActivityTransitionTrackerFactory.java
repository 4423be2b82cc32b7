package app.activity;

import activity.ActivityTransitionTracker;
import android.app.PendingIntent;
import app.clock.ClockAnchor;
import app.events.SafeEventBus;
import app.tracking.TrackingStateController;
import com.google.android.gms.location.ActivityRecognitionClient;
import eventprocessing.EventProcessor;
import javax.inject.Provider;
import power.WakeUpModule;
import session.TrackerSession;
import time.AsyncTimer;

/**
 * Builds a new ActivityTransitionTracker from its providers on every get().
 */
public final class ActivityTransitionTrackerFactory implements Provider<ActivityTransitionTracker> {
  /**
   * Dependencies are held as providers and resolved only in get(), never in the constructor.
   */
  private final Provider<PendingIntent> pendingIntentProvider;
  private final Provider<TrackingStateController> trackingStateControllerProvider;
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<WakeUpModule> wakeUpModuleProvider;
  private final Provider<ActivityRecognitionClient> activityRecognitionClientProvider;
  private final Provider<AsyncTimer> asyncTimerProvider;
  private final Provider<SafeEventBus> safeEventBusProvider;
  private final Provider<TrackerSession> trackerSessionProvider;

  /**
   * Only stores the nine providers; none of them is called until get().
   */
  public ActivityTransitionTrackerFactory(Provider<PendingIntent> pendingIntentProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<ActivityRecognitionClient> activityRecognitionClientProvider, Provider<AsyncTimer> asyncTimerProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<TrackerSession> trackerSessionProvider) {
    this.pendingIntentProvider = pendingIntentProvider;
    this.trackingStateControllerProvider = trackingStateControllerProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.wakeUpModuleProvider = wakeUpModuleProvider;
    this.activityRecognitionClientProvider = activityRecognitionClientProvider;
    this.asyncTimerProvider = asyncTimerProvider;
    this.safeEventBusProvider = safeEventBusProvider;
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public ActivityTransitionTracker get() {
    // Calls every provider on each get(), in parameter order. A scoped provider may hand back a
    // shared instance and an unscoped one a new one, so two trackers share exactly what the
    // providers share.
    return newInstance(pendingIntentProvider.get(), trackingStateControllerProvider.get(), eventProcessorProvider.get(), clockAnchorProvider.get(), wakeUpModuleProvider.get(), activityRecognitionClientProvider.get(), asyncTimerProvider.get(), safeEventBusProvider.get(), trackerSessionProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same nine providers in the same order.
   */
  public static ActivityTransitionTrackerFactory create(Provider<PendingIntent> pendingIntentProvider, Provider<TrackingStateController> trackingStateControllerProvider, Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<WakeUpModule> wakeUpModuleProvider, Provider<ActivityRecognitionClient> activityRecognitionClientProvider, Provider<AsyncTimer> asyncTimerProvider, Provider<SafeEventBus> safeEventBusProvider, Provider<TrackerSession> trackerSessionProvider) {
    return new ActivityTransitionTrackerFactory(pendingIntentProvider, trackingStateControllerProvider, eventProcessorProvider, clockAnchorProvider, wakeUpModuleProvider, activityRecognitionClientProvider, asyncTimerProvider, safeEventBusProvider, trackerSessionProvider);
  }

  /**
   * Skips the providers: the caller passes each resolved dependency, and a new tracker is built
   * every time.
   */
  public static ActivityTransitionTracker newInstance(PendingIntent pendingIntent, TrackingStateController trackingStateController, EventProcessor eventProcessor, ClockAnchor clockAnchor, WakeUpModule wakeUpModule, ActivityRecognitionClient activityRecognitionClient, AsyncTimer asyncTimer, SafeEventBus safeEventBus, TrackerSession trackerSession) {
    return new ActivityTransitionTracker(pendingIntent, trackingStateController, eventProcessor, clockAnchor, wakeUpModule, activityRecognitionClient, asyncTimer, safeEventBus, trackerSession);
  }
}
