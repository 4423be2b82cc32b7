package app.work;

import futures.TaskExecutor;

import javax.inject.Provider;

/**
 * Each get() builds a new OnDemandTrigger, asking the executor provider again every time.
 */
public final class OnDemandFactory implements Provider<OnDemandTrigger> {
  private final Provider<TaskExecutor> executorProvider;

  public OnDemandFactory(Provider<TaskExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static OnDemandTrigger create(TaskExecutor executor) {
    return new OnDemandTrigger(executor);
  }

  public static OnDemandFactory createProvider(Provider<TaskExecutor> executorProvider) {
    return new OnDemandFactory(executorProvider);
  }

  @Override
  public OnDemandTrigger get() {
    return create(executorProvider.get());
  }
}
