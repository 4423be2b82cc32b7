/*
 * Supplies the EventBus from CoreModule.provideEventBus() and needs no other input. Each get()
 * goes through the static provideEventBus, which throws NullPointerException on a null result
 * instead of returning it.
 */
package app.di3;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventBusFactory implements Provider<EventBus> {
    private final CoreModule module;

    public EventBusFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public EventBus get() {
        return provideEventBus(this.module);
    }

    public static EventBusFactory create(CoreModule module) {
        return new EventBusFactory(module);
    }

    public static EventBus provideEventBus(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideEventBus());
    }
}
