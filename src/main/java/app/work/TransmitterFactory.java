/*
 * Supplies EventBatchTransmitterWorkManager objects, built from a TrackerSession and a
 * WorkManager, through the Provider interface.
 */
package app.work;

import androidx.work.WorkManager;
import workers.EventBatchTransmitterWorkManager;
import session.TrackerSession;

import javax.inject.Provider;

/**
 * Each get() builds a new EventBatchTransmitterWorkManager from fresh provider results. create takes ready instances in
 * session, then executor order.
 */
public final class TransmitterFactory implements Provider<EventBatchTransmitterWorkManager> {
  private final Provider<TrackerSession> sessionProvider;

  private final Provider<WorkManager> executorProvider;

  public TransmitterFactory(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> executorProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static EventBatchTransmitterWorkManager create(TrackerSession session, WorkManager executor) {
    return new EventBatchTransmitterWorkManager(session, executor);
  }

  public static TransmitterFactory createProvider(Provider<TrackerSession> sessionProvider,
      Provider<WorkManager> executorProvider) {
    // Only stores the providers; neither is asked until get runs, so a provider whose value is not
    // ready yet can still be passed here.
    return new TransmitterFactory(sessionProvider, executorProvider);
  }

  @Override
  public EventBatchTransmitterWorkManager get() {
    // Java evaluates arguments left to right, so the session provider is asked before the executor
    // provider.
    return create(sessionProvider.get(), executorProvider.get());
  }
}
