/*
 * Supplies a WakeUpModule by resolving a ClockAnchor from its provider and passing it to
 * SensorModule.provideWakeUpModule. get() fetches the ClockAnchor on every call and delegates to
 * the static provideWakeUpModule, so the factory itself holds only the module and the provider.
 */
package app.di3;

import power.WakeUpModule;

import app.clock.ClockAnchor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WakeUpModuleFactory implements Provider<WakeUpModule> {
    /**
     * This provider is resolved per call and never at construction.
     */
    private final Provider<ClockAnchor> clockAnchorProvider;
    private final SensorModule module;

    public WakeUpModuleFactory(SensorModule sensorModule, Provider<ClockAnchor> provider) {
        this.module = sensorModule;
        this.clockAnchorProvider = provider;
    }

    @Override
    public WakeUpModule get() {
        return provideWakeUpModule(this.module, this.clockAnchorProvider.get());
    }

    public static WakeUpModuleFactory create(SensorModule sensorModule, Provider<ClockAnchor> provider) {
        return new WakeUpModuleFactory(sensorModule, provider);
    }

    public static WakeUpModule provideWakeUpModule(SensorModule sensorModule, ClockAnchor clockAnchor) {
        // A null result throws here.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideWakeUpModule(clockAnchor));
    }
}
