package app.work;

import futures.TaskExecutor;
import session.TrackerSession;

import javax.inject.Provider;

/**
 * Each get() builds a new TrackerChecker from fresh provider results. create takes ready instances
 * in session, then executor order.
 */
public final class TrackerCheckerFactory implements Provider<TrackerChecker> {
  private final Provider<TrackerSession> sessionProvider;

  private final Provider<TaskExecutor> executorProvider;

  public TrackerCheckerFactory(Provider<TrackerSession> sessionProvider,
      Provider<TaskExecutor> executorProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static TrackerChecker create(TrackerSession session, TaskExecutor executor) {
    return new TrackerChecker(session, executor);
  }

  public static TrackerCheckerFactory createProvider(Provider<TrackerSession> sessionProvider,
      Provider<TaskExecutor> executorProvider) {
    return new TrackerCheckerFactory(sessionProvider, executorProvider);
  }

  @Override
  public TrackerChecker get() {
    return create(sessionProvider.get(), executorProvider.get());
  }
}
