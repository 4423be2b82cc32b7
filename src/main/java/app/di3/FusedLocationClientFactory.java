package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The provided type com.google.android.gms.location.FusedLocationProviderClient is used as it stands. It comes from
 * SensorModule.provideFusedLocationClient.
 */
public final class FusedLocationClientFactory implements Provider<com.google.android.gms.location.FusedLocationProviderClient> {
    private final Provider<Application> applicationProvider;
    private final SensorModule module;

    public FusedLocationClientFactory(SensorModule sensorModule, Provider<Application> provider) {
        this.module = sensorModule;
        this.applicationProvider = provider;
    }

    @Override
    public com.google.android.gms.location.FusedLocationProviderClient get() {
        return provideFusedLocationClient(this.module, this.applicationProvider.get());
    }

    public static FusedLocationClientFactory create(SensorModule sensorModule, Provider<Application> provider) {
        return new FusedLocationClientFactory(sensorModule, provider);
    }

    public static com.google.android.gms.location.FusedLocationProviderClient provideFusedLocationClient(SensorModule sensorModule, Application application) {
        // Each call hands the current Application to the module. A null result throws here.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideFusedLocationClient(application));
    }
}
