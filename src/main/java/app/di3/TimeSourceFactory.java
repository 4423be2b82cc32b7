package app.di3;

import receiver.LocationServiceReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no inputs other than the module. Each get() asks CoreModule for the TimeSource.
 */
public final class TimeSourceFactory implements Provider<LocationServiceReceiver> {
    private final CoreModule module;

    public TimeSourceFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public LocationServiceReceiver get() {
        return provideTimeSource(this.module);
    }

    public static TimeSourceFactory create(CoreModule module) {
        return new TimeSourceFactory(module);
    }

    public static LocationServiceReceiver provideTimeSource(CoreModule module) {
        // A null TimeSource from the module throws at provision time.
        return Preconditions.checkNotNullFromProvides(module.provideTimeSource());
    }
}
