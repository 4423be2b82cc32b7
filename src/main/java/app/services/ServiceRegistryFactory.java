package app.services;

import javax.inject.Provider;

/**
 * Builds a new ServiceRegistry from its providers on every get().
 */
public final class ServiceRegistryFactory implements Provider<ServiceRegistry> {
  public ServiceRegistryFactory() {
  }

  @Override
  public ServiceRegistry get() {
    return newInstance();
  }

  public static ServiceRegistryFactory create() {
    return new ServiceRegistryFactory();
  }

  public static ServiceRegistry newInstance() {
    return new ServiceRegistry();
  }
}
