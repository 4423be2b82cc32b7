package app.recognition;

import app.clock.ClockAnchor;
import eventprocessing.EventProcessor;
import javax.inject.Provider;
import session.TrackerSession;
import tracker.notification.NotificationController;

/**
 * Builds a new NotificationController from its providers on every get().
 */
public final class NotificationControllerFactory implements Provider<NotificationController> {
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<ClockAnchor> clockAnchorProvider;
  private final Provider<TrackerSession> trackerSessionProvider;

  public NotificationControllerFactory(Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<TrackerSession> trackerSessionProvider) {
    this.eventProcessorProvider = eventProcessorProvider;
    this.clockAnchorProvider = clockAnchorProvider;
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public NotificationController get() {
    return newInstance(eventProcessorProvider.get(), clockAnchorProvider.get(), trackerSessionProvider.get());
  }

  public static NotificationControllerFactory create(Provider<EventProcessor> eventProcessorProvider, Provider<ClockAnchor> clockAnchorProvider, Provider<TrackerSession> trackerSessionProvider) {
    return new NotificationControllerFactory(eventProcessorProvider, clockAnchorProvider, trackerSessionProvider);
  }

  public static NotificationController newInstance(EventProcessor eventProcessor, ClockAnchor clockAnchor, TrackerSession trackerSession) {
    return new NotificationController(eventProcessor, clockAnchor, trackerSession);
  }
}
