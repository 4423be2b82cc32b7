/*
 * Builds TrackerChecker objects from a TrackerSession and a WorkManager. create uses ready
 * instances. get asks both stored providers anew on every call and passes their results to create,
 * so each get returns a new checker.
 */
package app.work;

import androidx.work.WorkManager;
import workers.TrackerChecker;
import session.TrackerSession;

import javax.inject.Provider;

public final class TrackerCheckerFactory implements Provider<TrackerChecker> {
  private final Provider<TrackerSession> sessionProvider;

  private final Provider<WorkManager> executorProvider;

  public TrackerCheckerFactory(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> executorProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static TrackerChecker create(TrackerSession session, WorkManager executor) {
    return new TrackerChecker(session, executor);
  }

  public static TrackerCheckerFactory createProvider(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> executorProvider) {
    // Only wraps the two providers; neither is asked until get runs.
    return new TrackerCheckerFactory(sessionProvider, executorProvider);
  }

  @Override
  public TrackerChecker get() {
    return create(sessionProvider.get(), executorProvider.get());
  }
}
