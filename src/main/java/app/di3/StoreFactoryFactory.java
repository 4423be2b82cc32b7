/*
 * Supplies the StoreFactory from SensorModule.provideStoreFactory() and needs no other input.
 * get() delegates to the static provideStoreFactory on every call, and the factory keeps only the
 * module, never a StoreFactory it has returned.
 */
package app.di3;

import app.store.StoreFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactoryFactory implements Provider<StoreFactory> {
    private final SensorModule module;

    public StoreFactoryFactory(SensorModule sensorModule) {
        this.module = sensorModule;
    }

    @Override
    public StoreFactory get() {
        return provideStoreFactory(this.module);
    }

    public static StoreFactoryFactory create(SensorModule sensorModule) {
        return new StoreFactoryFactory(sensorModule);
    }

    public static StoreFactory provideStoreFactory(SensorModule sensorModule) {
        // A null result throws here.
        return Preconditions.checkNotNullFromProvides(sensorModule.provideStoreFactory());
    }
}
