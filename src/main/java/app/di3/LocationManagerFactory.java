/*
 * Supplies the LocationManager by passing the Application from its provider to
 * SystemServicesModule.getLocationManager. get() does this on every call through the static
 * provideLocationManager, which throws NullPointerException rather than return null.
 */
package app.di3;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerFactory implements Provider<LocationManager> {
    /**
     * This provider is read inside get() only, so building the factory does not resolve the
     * Application.
     */
    private final Provider<Application> applicationProvider;
    private final SystemServicesModule module;

    public LocationManagerFactory(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        this.module = systemServicesModule;
        this.applicationProvider = provider;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager(this.module, this.applicationProvider.get());
    }

    public static LocationManagerFactory create(SystemServicesModule systemServicesModule, Provider<Application> provider) {
        return new LocationManagerFactory(systemServicesModule, provider);
    }

    public static LocationManager provideLocationManager(SystemServicesModule systemServicesModule, Application application) {
        return Preconditions.checkNotNullFromProvides(systemServicesModule.getLocationManager(application));
    }
}
