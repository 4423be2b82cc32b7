package app.di3;

import receiver.LocationServiceReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no inputs other than the module. Each get() asks CoreModule for the LocationServiceReceiver.
 */
public final class LocationServiceReceiverFactory implements Provider<LocationServiceReceiver> {
    private final CoreModule module;

    public LocationServiceReceiverFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public LocationServiceReceiver get() {
        // There is no caching. Each call reaches CoreModule again, and its result is returned
        // unchanged apart from the null check.
        return provideLocationServiceReceiver(this.module);
    }

    /**
     * This is equivalent to the constructor. The module is stored, not called, until get().
     */
    public static LocationServiceReceiverFactory create(CoreModule module) {
        return new LocationServiceReceiverFactory(module);
    }

    public static LocationServiceReceiver provideLocationServiceReceiver(CoreModule module) {
        // A null LocationServiceReceiver from the module throws at provision time.
        return Preconditions.checkNotNullFromProvides(module.provideLocationServiceReceiver());
    }
}
