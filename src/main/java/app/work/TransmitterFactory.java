package app.work;

import futures.TaskExecutor;
import session.TrackerSession;

import javax.inject.Provider;

/**
 * Each get() builds a new Transmitter from fresh provider results. create takes ready instances in
 * session, then executor order.
 */
public final class TransmitterFactory implements Provider<Transmitter> {
  private final Provider<TrackerSession> sessionProvider;

  private final Provider<TaskExecutor> executorProvider;

  public TransmitterFactory(Provider<TrackerSession> sessionProvider,
      Provider<TaskExecutor> executorProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static Transmitter create(TrackerSession session, TaskExecutor executor) {
    return new Transmitter(session, executor);
  }

  public static TransmitterFactory createProvider(Provider<TrackerSession> sessionProvider,
      Provider<TaskExecutor> executorProvider) {
    return new TransmitterFactory(sessionProvider, executorProvider);
  }

  @Override
  public Transmitter get() {
    return create(sessionProvider.get(), executorProvider.get());
  }
}
