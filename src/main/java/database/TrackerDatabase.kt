package database

import android.content.Context
import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.db.entity.EntityDao
import app.secrets.SecretsManager
import de.solvaren.tracker.internal.persistence.database.Database
import java.util.concurrent.Executors

/**
 * Opens the SDK's Room database on first use and hands out its DAOs.
 *
 * The passphrase from [encryptionKeyManager] is meant for an encrypting SQLite, which is not part of
 * this build; the database is a plain Room database.
 */
class TrackerDatabase(
    private val context: Context,
    private val databaseBuilder: RoomDatabase.Builder<Database>,
    private val encryptionKeyManager: SecretsManager,
    private val enableLogging: Boolean,
) {
    /**
     * The database is built on the first DAO access, so creating this class opens nothing. Query
     * logging uses one thread, which keeps log lines in order.
     */
    private val database: Database by lazy {
        if (enableLogging) {
            databaseBuilder.setQueryCallback(
                { sql, args -> Log.v("TrackerDatabase", "$sql $args") },
                Executors.newSingleThreadExecutor()
            )
        }
        databaseBuilder.build()
    }

    fun entityDao(): EntityDao = database.entityDao()

    /**
     * Transmitted events are deleted as each batch is accepted; this gives their space back by
     * truncating the write-ahead log.
     */
    suspend fun deleteTransmitted() {
        // A TRUNCATE checkpoint copies the log into the main file and cuts the log file to zero
        // bytes.
        database.rawQueryDao().executeRawQuery(SimpleSQLiteQuery("PRAGMA wal_checkpoint(TRUNCATE)"))
    }

    suspend fun clearEvents() {
        database.entityDao().deleteAllEntities()
    }

    /**
     * Drops what is left of earlier transmissions once the events are gone.
     */
    suspend fun clearTransmissions() {
        // This only runs the checkpoint. Rows are removed by clearEvents().
        deleteTransmitted()
    }
}
