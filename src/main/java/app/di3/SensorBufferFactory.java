/*
 * Supplies a SleepModule by passing the ClockAnchor from its provider to
 * SensorModule.provideSensorDataBuffer. get() resolves the ClockAnchor per call and delegates to
 * the static provideSensorBuffer, which throws NullPointerException on a null result, so the
 * factory holds only the module and the provider.
 */
package app.di3;

import app.clock.ClockAnchor;

import power.SleepModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorBufferFactory implements Provider<SleepModule> {
    private final Provider<ClockAnchor> clockAnchorProvider;
    private final SensorModule module;

    public SensorBufferFactory(SensorModule sensorModule, Provider<ClockAnchor> provider) {
        this.module = sensorModule;
        this.clockAnchorProvider = provider;
    }

    @Override
    public SleepModule get() {
        return provideSensorBuffer(this.module, this.clockAnchorProvider.get());
    }

    public static SensorBufferFactory create(SensorModule sensorModule, Provider<ClockAnchor> provider) {
        return new SensorBufferFactory(sensorModule, provider);
    }

    public static SleepModule provideSensorBuffer(SensorModule sensorModule, ClockAnchor clockAnchor) {
        return Preconditions.checkNotNullFromProvides(sensorModule.provideSensorDataBuffer(clockAnchor));
    }
}
