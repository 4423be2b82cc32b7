/*
 * Room data access for the events table, covering inserts, deletes and a batched read. The read
 * returns events up to a cutoff time, oldest first.
 */
package app.db.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import events.EventEntity

@Dao
interface EntityDao {
    @Insert
    suspend fun insertEntities(entities: List<EventEntity>)

    @Delete
    suspend fun deleteEntities(entities: List<EventEntity>): Int

    @Insert
    suspend fun insertEntity(entity: EventEntity): Long

    /**
     * Returns at most limit events with tracked_at_ms at or before timestamp. Equal times are
     * ordered by id, so the order is stable between calls.
     */
    @Query("SELECT * FROM events WHERE tracked_at_ms <= :timestamp ORDER BY tracked_at_ms, id LIMIT :limit")
    suspend fun loadRecentEntities(timestamp: Long, limit: Int): List<EventEntity>

    @Query("DELETE FROM events")
    suspend fun deleteAllEntities()
}
