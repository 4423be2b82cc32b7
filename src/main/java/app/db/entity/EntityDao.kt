package app.db.entity

import dd.EntityRecord

interface EntityDao {
    suspend fun insertEntities(entities: List<EntityRecord>)

    suspend fun updateEntities(entities: List<EntityRecord>): Int

    suspend fun insertEntity(entity: EntityRecord): Long

    /**
     * Returns at most limit records; what timestamp bounds, and the ordering, are decided by the
     * implementation.
     */
    suspend fun loadRecentEntities(timestamp: Long, limit: Int): List<EntityRecord>

    suspend fun deleteAllEntities()
}
