package app.storage

import android.content.Context

/**
 * Where the SDK's database file lives.
 */
object DatabasePaths {
    /**
     * Renaming this points at a new file. The old database stays on disk and is no longer read.
     */
    private const val DATABASE_NAME = "solvaren_tracker.db"

    fun path(context: Context): String = context.getDatabasePath(DATABASE_NAME).absolutePath
}
