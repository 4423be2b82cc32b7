/*
 * Factory methods that build the core app dependencies: storage, clock, JSON, device and system
 * info, event bus, session and WorkManager. Each provider is a plain function, so most calls build
 * a new object, while the device clock and WorkManager come from shared getters. Storage is built
 * in a chain: the Room builder from provideRoomDatabaseBuilder goes into provideTrackerDatabase,
 * and that database goes into provideStorageProvider. The module holds only the application, which
 * provideSessionManager reads directly while the other providers take it as a parameter.
 */
package app.di3

import android.app.Application
import android.content.pm.PackageManager
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.work.WorkManager
import app.clock.ClockAnchor
import database.TrackerDatabase
import app.device.AndroidDeviceInfo
import app.device.DeviceInfo
import app.device.IdGenerator
import repository.EventRepository
import app.exitinfo.BuildManager
import json.JsonConverter
import app.prefs.TrackerPreferences
import app.secrets.SecretsManager
import app.services.ServiceRegistry
import session.TrackerSession
import receiver.LocationServiceReceiver
import battery.BatterySettingsReceiver
import app.storage.DatabasePaths
import app.system.NetworkInfo
import app.system.SystemInfo
import app.system.SystemInfoSource
import time.DeviceClock
import org.greenrobot.eventbus.EventBus
import de.solvaren.tracker.internal.persistence.database.Database
import persistence.PersistentEventRepository

class CoreModule(val application: Application) {

    fun provideBatterySettingsReceiver(): BatterySettingsReceiver {
        return BatterySettingsReceiver()
    }

    fun provideTrackerDatabase(
        application: Application,
        databaseBuilder: RoomDatabase.Builder<Database>,
        secretsManager: SecretsManager
    ): TrackerDatabase {
        // The secrets manager serves as the encryption key source, and logging is switched on
        // unconditionally.
        return TrackerDatabase(
            context = application,
            databaseBuilder = databaseBuilder,
            encryptionKeyManager = secretsManager,
            enableLogging = true
        )
    }

    fun provideRoomDatabaseBuilder(
        application: Application
    ): RoomDatabase.Builder<Database> {
        // The database file name comes from DatabasePaths.path for this application.
        return Room.databaseBuilder(
            application,
            Database::class.java, DatabasePaths.path(application)
        )
    }

    fun provideStorageProvider(trackerDatabase: TrackerDatabase, contextProvider: ServiceRegistry): EventRepository {
        return PersistentEventRepository(trackerDatabase, contextProvider)
    }

    fun provideTimeController(): ClockAnchor {
        // The anchor is based on the shared device clock.
        return ClockAnchor(DeviceClock.getOrCreate())
    }

    /**
     * A plain JsonConverter is returned.
     */
    fun provideJsonConverter(): JsonConverter {
        return JsonConverter()
    }

    fun provideNetworkInfo(application: Application): NetworkInfo {
        return NetworkInfo(application)
    }

    fun provideSystemInfo(): SystemInfo {
        return SystemInfo(SystemInfoSource)
    }

    fun provideEventBus(): EventBus {
        // Events posted with no subscriber are neither logged nor re-posted as a
        // NoSubscriberEvent.
        return EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build()
    }

    /**
     * Builds a DeviceInfo backed by AndroidDeviceInfo.
     */
    fun provideDeviceInfo(
        application: Application,
        packageManager: PackageManager,
        buildManager: BuildManager,
        session: TrackerSession,
        idGenerator: IdGenerator
    ): DeviceInfo {
        return AndroidDeviceInfo(
            application = application,
            packageManager = packageManager,
            buildManager = buildManager,
            session = session,
            idGenerator = idGenerator,
        )
    }

    fun provideSessionManager(): TrackerSession {
        // The session is backed by TrackerPreferences built on the module's own application, not
        // on a passed-in one.
        return TrackerPreferences(application)
    }

    fun provideWorkManager(application: Application): WorkManager {
        // getInstance returns the process-wide WorkManager, so repeated calls share one instance.
        return WorkManager.getInstance(application)
    }

    fun provideLocationServiceReceiver(): LocationServiceReceiver {
        return LocationServiceReceiver()
    }
}
