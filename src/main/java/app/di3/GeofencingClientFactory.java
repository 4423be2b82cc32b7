package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The provided type com.google.android.gms.location.GeofencingClient is used as it stands. It comes from
 * SensorModule.provideGeofencingClient.
 */
public final class GeofencingClientFactory implements Provider<com.google.android.gms.location.GeofencingClient> {
    private final Provider<Application> applicationProvider;
    private final SensorModule module;

    public GeofencingClientFactory(SensorModule sensorModule, Provider<Application> provider) {
        this.module = sensorModule;
        this.applicationProvider = provider;
    }

    @Override
    public com.google.android.gms.location.GeofencingClient get() {
        return provideGeofencingClient(this.module, this.applicationProvider.get());
    }

    public static GeofencingClientFactory create(SensorModule sensorModule, Provider<Application> provider) {
        return new GeofencingClientFactory(sensorModule, provider);
    }

    public static com.google.android.gms.location.GeofencingClient provideGeofencingClient(SensorModule sensorModule, Application application) {
        // Each call passes the current Application to the module. A null result throws here.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideGeofencingClient(application));
    }
}
