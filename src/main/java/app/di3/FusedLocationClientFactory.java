/*
 * Creates the FusedLocationProviderClient on request: get() pulls the Application from its
 * provider and passes it, with SensorModule, to the static provideFusedLocationClient, which
 * throws NullPointerException instead of returning null.
 */
package app.di3;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the FusedLocationProviderClient from SensorModule.provideFusedLocationClient.
 */
public final class FusedLocationClientFactory implements Provider<FusedLocationProviderClient> {
    /**
     * This provider is queried on every get(). The factory caches neither the Application nor the
     * client, so repeated calls reach the module each time.
     */
    private final Provider<Application> applicationProvider;
    private final SensorModule module;

    public FusedLocationClientFactory(SensorModule sensorModule, Provider<Application> provider) {
        this.module = sensorModule;
        this.applicationProvider = provider;
    }

    @Override
    public FusedLocationProviderClient get() {
        return provideFusedLocationClient(this.module, this.applicationProvider.get());
    }

    public static FusedLocationClientFactory create(SensorModule sensorModule, Provider<Application> provider) {
        return new FusedLocationClientFactory(sensorModule, provider);
    }

    public static FusedLocationProviderClient provideFusedLocationClient(SensorModule sensorModule, Application application) {
        // A non-null client is returned just as the module produced it.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideFusedLocationClient(application));
    }
}
