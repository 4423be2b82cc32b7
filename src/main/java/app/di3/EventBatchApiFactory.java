/*
 * Supplies the EventBatchApi from NetworkModule.provideTrackerApi() with no other input. get() and
 * the static provideEventBatchApi both throw NullPointerException if the module returns null, and
 * because the factory stores nothing but the module, each get() asks the module again.
 */
package app.di3;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import transmission.EventBatchApi;

public final class EventBatchApiFactory implements Provider<EventBatchApi> {
    private final NetworkModule module;

    public EventBatchApiFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public EventBatchApi get() {
        return provideEventBatchApi(this.module);
    }

    public static EventBatchApiFactory create(NetworkModule networkModule) {
        return new EventBatchApiFactory(networkModule);
    }

    public static EventBatchApi provideEventBatchApi(NetworkModule networkModule) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideTrackerApi());
    }
}
