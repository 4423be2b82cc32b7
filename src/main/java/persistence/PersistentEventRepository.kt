package persistence

import database.TrackerDatabase
import entities.EntityRecord
import pe.e
import repository.EventRepository
import app.services.ServiceRegistry

/**
 * Inserts run on the secondary context, while updates and loads run on the caller's context.
 */
class PersistentEventRepository(
    private val trackerDatabase: TrackerDatabase,
    private val contextProvider: ServiceRegistry
) : EventRepository {

    override suspend fun updateEntities(entities: List<EntityRecord>) = trackerDatabase.entityDao()
        .updateEntities(entities)

    /**
     * The call suspends until the insert finishes on the secondary context.
     */
    override suspend fun insertEntities(entities: List<EntityRecord>) {
        e(contextProvider.secondary) {
            trackerDatabase.entityDao().insertEntities(entities)
        }
    }

    override suspend fun insertEntity(entity: EntityRecord) =
        e(contextProvider.secondary) {
            trackerDatabase.entityDao().insertEntity(entity)
        }

    /**
     * Passes timestamp and limit through unchanged; ordering and inclusivity are decided by the
     * DAO query.
     */
    override suspend fun loadRecentEntities(timestamp: Long, limit: Int) =
        trackerDatabase.entityDao().loadRecentEntities(timestamp, limit)
}
