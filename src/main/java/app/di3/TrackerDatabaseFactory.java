/*
 * Produces the TrackerDatabase by giving CoreModule.provideTrackerDatabase the Application, a Room
 * builder for Database and a SecretsManager. get() queries the three providers in that order and
 * hands the values to the static provideTrackerDatabase, which rejects a null result with
 * NullPointerException. The builder provider has the type
 * Provider<RoomDatabase.Builder<Database>>, the same type DatabaseFactory supplies, and the
 * SecretsManager is held in the field named databaseConfigProvider.
 */
package app.di3;

import android.app.Application;

import androidx.room.RoomDatabase;

import app.secrets.SecretsManager;
import database.TrackerDatabase;

import de.solvaren.tracker.internal.persistence.database.Database;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Three inputs are resolved per call: the Application, a Room builder and a SecretsManager. The
 * builder comes from its own provider, so each call may receive a new one.
 */
public final class TrackerDatabaseFactory implements Provider<TrackerDatabase> {
    private final Provider<Application> applicationProvider;
    private final CoreModule module;
    private final Provider<RoomDatabase.Builder<Database>> databaseProvider;
    private final Provider<SecretsManager> databaseConfigProvider;

    /**
     * provider2 feeds databaseProvider and provider3 feeds databaseConfigProvider. Their types
     * differ, so passing them in swapped positions would not compile.
     */
    public TrackerDatabaseFactory(CoreModule coreModule, Provider<Application> provider, Provider<RoomDatabase.Builder<Database>> provider2, Provider<SecretsManager> provider3) {
        this.module = coreModule;
        this.applicationProvider = provider;
        this.databaseProvider = provider2;
        this.databaseConfigProvider = provider3;
    }

    public static TrackerDatabase provideTrackerDatabase(CoreModule coreModule, Application application, RoomDatabase.Builder<Database> builder, SecretsManager databaseConfig) {
        TrackerDatabase provideTrackerDatabase = coreModule.provideTrackerDatabase(application, builder, databaseConfig);
        return Preconditions.checkNotNullFromProvides(provideTrackerDatabase);
    }

    @Override
    public TrackerDatabase get() {
        return provideTrackerDatabase(this.module, this.applicationProvider.get(), this.databaseProvider.get(), this.databaseConfigProvider.get());
    }

    public static TrackerDatabaseFactory create(CoreModule coreModule, Provider<Application> provider, Provider<RoomDatabase.Builder<Database>> provider2, Provider<SecretsManager> provider3) {
        return new TrackerDatabaseFactory(coreModule, provider, provider2, provider3);
    }
}
