/*
 * Supplies a RoomDatabase.Builder for Database, not a built database. get() resolves the
 * Application and passes it to CoreModule.provideRoomDatabaseBuilder, throwing
 * NullPointerException on a null result. Because the result is a builder, turning it into a
 * database is left to whoever consumes it.
 */
package app.di3;

import android.app.Application;

import androidx.room.RoomDatabase;

import de.solvaren.tracker.internal.persistence.database.Database;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Provider<RoomDatabase.Builder<Database>> {
    private final Provider<Application> applicationProvider;
    private final CoreModule module;

    public DatabaseFactory(CoreModule coreModule, Provider<Application> provider) {
        this.module = coreModule;
        this.applicationProvider = provider;
    }

    @Override
    public RoomDatabase.Builder<Database> get() {
        // Each call asks the module again, so a consumer may receive a separate builder each time.
        return provideDatabase(this.module, this.applicationProvider.get());
    }

    public static DatabaseFactory create(CoreModule coreModule, Provider<Application> provider) {
        return new DatabaseFactory(coreModule, provider);
    }

    public static RoomDatabase.Builder<Database> provideDatabase(CoreModule coreModule, Application application) {
        return Preconditions.checkNotNullFromProvides(coreModule.provideRoomDatabaseBuilder(application));
    }
}
