package de.solvaren.tracker.internal.persistence.database

import androidx.room.RoomDatabase
import app.db.entity.EntityDao
import app.db.entity.RawQueryDao

/**
 * Room generates the implementation; each DAO accessor returns the DAO for this database.
 */
abstract class Database : RoomDatabase() {
    abstract fun entityDao(): EntityDao
    abstract fun rawQueryDao(): RawQueryDao
}
