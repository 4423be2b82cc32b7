/*
 * Supplies the EventRepository by resolving a TrackerDatabase and a ServiceRegistry from their
 * providers and passing both to CoreModule.provideStorageProvider. get() fetches both on every
 * call and delegates to the static provideEventRepository, which throws NullPointerException if
 * the module returns null. The constructor and create() take the database provider before the
 * registry provider, which is the same order the module method expects.
 */
package app.di3;

import app.services.ServiceRegistry;

import repository.EventRepository;
import database.TrackerDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventRepositoryFactory implements Provider<EventRepository> {
    private final Provider<ServiceRegistry> serviceRegistryProvider;
    private final Provider<TrackerDatabase> trackerDatabaseProvider;
    private final CoreModule module;

    public EventRepositoryFactory(CoreModule coreModule, Provider<TrackerDatabase> provider, Provider<ServiceRegistry> provider2) {
        this.module = coreModule;
        this.trackerDatabaseProvider = provider;
        this.serviceRegistryProvider = provider2;
    }

    @Override
    public EventRepository get() {
        // The database is resolved before the registry on each call.
        return provideEventRepository(this.module, this.trackerDatabaseProvider.get(), this.serviceRegistryProvider.get());
    }

    public static EventRepositoryFactory create(CoreModule coreModule, Provider<TrackerDatabase> provider, Provider<ServiceRegistry> provider2) {
        return new EventRepositoryFactory(coreModule, provider, provider2);
    }

    public static EventRepository provideEventRepository(CoreModule coreModule, TrackerDatabase trackerDatabase, ServiceRegistry serviceRegistry) {
        return Preconditions.checkNotNullFromProvides(coreModule.provideStorageProvider(trackerDatabase, serviceRegistry));
    }
}
