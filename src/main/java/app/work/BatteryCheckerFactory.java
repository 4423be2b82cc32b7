package app.work;

import androidx.work.WorkManager;
import workers.BatteryChecker;
import session.TrackerSession;

import javax.inject.Provider;

/**
 * get() asks both providers on each call and builds a new BatteryChecker. The static create builds one
 * directly from ready instances, taking the session first.
 */
public final class BatteryCheckerFactory implements Provider<BatteryChecker> {
  private final Provider<TrackerSession> sessionProvider;

  private final Provider<WorkManager> workManagerProvider;

  public BatteryCheckerFactory(Provider<TrackerSession> sessionProvider, Provider<WorkManager> workManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Unlike the other factories, create takes ready instances and returns the checker itself.
   * createProvider is the one that wraps providers.
   */
  public static BatteryChecker create(TrackerSession session, WorkManager workManager) {
    return new BatteryChecker(session, workManager);
  }

  public static BatteryCheckerFactory createProvider(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> workManagerProvider) {
    return new BatteryCheckerFactory(sessionProvider, workManagerProvider);
  }

  @Override
  public BatteryChecker get() {
    // The session is fetched before the WorkManager, and both are fetched on every call. Nothing
    // is cached between calls.
    return create(sessionProvider.get(), workManagerProvider.get());
  }
}
