/*
 * Produces OnDemandTransmitterWorkManager objects that need only a WorkManager. create builds one
 * from a ready instance. createProvider wraps a Provider in this factory so that get can build
 * them later.
 */
package app.work;

import androidx.work.WorkManager;
import workers.OnDemandTransmitterWorkManager;

import javax.inject.Provider;

/**
 * Each get() builds a new OnDemandTransmitterWorkManager, asking the executor provider again every time.
 */
public final class OnDemandFactory implements Provider<OnDemandTransmitterWorkManager> {
  private final Provider<WorkManager> executorProvider;

  public OnDemandFactory(Provider<WorkManager> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static OnDemandTransmitterWorkManager create(WorkManager executor) {
    // The executor goes to the constructor as is, with no null check here.
    return new OnDemandTransmitterWorkManager(executor);
  }

  public static OnDemandFactory createProvider(Provider<WorkManager> executorProvider) {
    return new OnDemandFactory(executorProvider);
  }

  @Override
  public OnDemandTransmitterWorkManager get() {
    return create(executorProvider.get());
  }
}
