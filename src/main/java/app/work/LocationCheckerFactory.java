/*
 * Creates LocationChecker objects from a TrackerSession and a WorkManager. create builds one from
 * ready instances. get, as the Provider, asks both stored providers on every call and builds a new
 * checker each time.
 */
package app.work;

import androidx.work.WorkManager;
import workers.LocationChecker;
import session.TrackerSession;

import javax.inject.Provider;

public final class LocationCheckerFactory implements Provider<LocationChecker> {
  private final Provider<TrackerSession> sessionProvider;

  private final Provider<WorkManager> executorProvider;

  public LocationCheckerFactory(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> executorProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static LocationChecker create(TrackerSession session, WorkManager executor) {
    // Arguments pass to the constructor as given, session first, then the WorkManager.
    return new LocationChecker(session, executor);
  }

  public static LocationCheckerFactory createProvider(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> executorProvider) {
    return new LocationCheckerFactory(sessionProvider, executorProvider);
  }

  @Override
  public LocationChecker get() {
    return create(sessionProvider.get(), executorProvider.get());
  }
}
