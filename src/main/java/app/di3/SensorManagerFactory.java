/*
 * Supplies the SensorManager by passing the Application from its provider to
 * SystemServicesModule.getSensorManager. get() goes through the static provideSensorManager on
 * every call, and a null result throws NullPointerException instead of reaching a dependent.
 */
package app.di3;

import android.app.Application;
import android.hardware.SensorManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorManagerFactory implements Provider<SensorManager> {
    /**
     * This provider is resolved per call and never during construction.
     */
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public SensorManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public SensorManager get() {
        return provideSensorManager(this.module, this.applicationProvider.get());
    }

    public static SensorManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new SensorManagerFactory(systemServicesModule, provider);
    }

    public static SensorManager provideSensorManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getSensorManager(application));
    }
}
