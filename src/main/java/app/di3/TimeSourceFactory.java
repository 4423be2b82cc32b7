package app.di3;

import receiver.LocationServiceReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no inputs other than the module. Each get() asks CoreModule for the LocationServiceReceiver.
 */
public final class TimeSourceFactory implements Provider<LocationServiceReceiver> {
    private final CoreModule module;

    public TimeSourceFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public LocationServiceReceiver get() {
        return provideLocationServiceReceiver(this.module);
    }

    public static TimeSourceFactory create(CoreModule module) {
        return new TimeSourceFactory(module);
    }

    public static LocationServiceReceiver provideLocationServiceReceiver(CoreModule module) {
        // A null LocationServiceReceiver from the module throws at provision time.
        return Preconditions.checkNotNullFromProvides(module.provideLocationServiceReceiver());
    }
}
