/*
 * Room database with the single EventEntity table, whose schema version comes from TrackerConfig;
 * Room generates the subclass that supplies both DAOs.
 */
package de.solvaren.tracker.internal.persistence.database

import androidx.room.RoomDatabase
import app.tracker.TrackerConfig
import app.db.entity.EntityDao
import app.db.entity.RawQueryDao
import events.EventEntity

@androidx.room.Database(entities = [EventEntity::class], version = TrackerConfig.schemaVersion, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun entityDao(): EntityDao
    abstract fun rawQueryDao(): RawQueryDao
}
