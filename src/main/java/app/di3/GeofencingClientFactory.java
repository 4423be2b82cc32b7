package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The provided type d8.n_2 is used as it stands. It comes from
 * SensorModule.provideGeofencingClient.
 */
public final class GeofencingClientFactory implements Provider<d8.n_2> {
    private final Provider<Application> applicationProvider;
    private final SensorModule module;

    public GeofencingClientFactory(SensorModule sensorModule, Provider<Application> provider) {
        this.module = sensorModule;
        this.applicationProvider = provider;
    }

    @Override
    public d8.n_2 get() {
        return provideGeofencingClient(this.module, this.applicationProvider.get());
    }

    public static GeofencingClientFactory create(SensorModule sensorModule, Provider<Application> provider) {
        return new GeofencingClientFactory(sensorModule, provider);
    }

    public static d8.n_2 provideGeofencingClient(SensorModule sensorModule, Application application) {
        // Each call passes the current Application to the module. A null result throws here.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideGeofencingClient(application));
    }
}
