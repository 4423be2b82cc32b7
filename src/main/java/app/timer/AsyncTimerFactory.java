package app.timer;

import app.services.ServiceRegistry;
import javax.inject.Provider;
import time.AsyncTimer;

/**
 * Builds a new AsyncTimer from its providers on every get().
 */
public final class AsyncTimerFactory implements Provider<AsyncTimer> {
  private final Provider<ServiceRegistry> serviceRegistryProvider;

  public AsyncTimerFactory(Provider<ServiceRegistry> serviceRegistryProvider) {
    this.serviceRegistryProvider = serviceRegistryProvider;
  }

  @Override
  public AsyncTimer get() {
    // Each call builds a new AsyncTimer. Whether timers share a registry depends on that
    // provider's scope.
    return newInstance(serviceRegistryProvider.get());
  }

  public static AsyncTimerFactory create(Provider<ServiceRegistry> serviceRegistryProvider) {
    return new AsyncTimerFactory(serviceRegistryProvider);
  }

  public static AsyncTimer newInstance(ServiceRegistry serviceRegistry) {
    return new AsyncTimer(serviceRegistry);
  }
}
