/*
 * Creates the GeofencingClient when asked: the Application from its provider goes, with
 * SensorModule, to the static provideGeofencingClient, and a null client from the module throws
 * NullPointerException.
 */
package app.di3;

import android.app.Application;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the GeofencingClient from SensorModule.provideGeofencingClient.
 */
public final class GeofencingClientFactory implements Provider<GeofencingClient> {
    private final Provider<Application> applicationProvider;
    private final SensorModule module;

    public GeofencingClientFactory(SensorModule sensorModule, Provider<Application> provider) {
        this.module = sensorModule;
        this.applicationProvider = provider;
    }

    @Override
    public GeofencingClient get() {
        // The Application is resolved on each call and the module is asked again, because the
        // factory stores no client of its own.
        return provideGeofencingClient(this.module, this.applicationProvider.get());
    }

    public static GeofencingClientFactory create(SensorModule sensorModule, Provider<Application> provider) {
        return new GeofencingClientFactory(sensorModule, provider);
    }

    public static GeofencingClient provideGeofencingClient(SensorModule sensorModule, Application application) {
        return Preconditions.checkNotNullFromProvides(sensorModule.provideGeofencingClient(application));
    }
}
