package persistence

import database.TrackerDatabase
import events.EventEntity
import kotlinx.coroutines.withContext
import repository.EventRepository
import app.services.ServiceRegistry

/**
 * Inserts run on the IO context, while updates and loads run on the caller's context.
 */
class PersistentEventRepository(
    private val trackerDatabase: TrackerDatabase,
    private val contextProvider: ServiceRegistry
) : EventRepository {

    override suspend fun removeEvents(events: List<EventEntity>) = trackerDatabase.entityDao()
        .deleteEntities(events)

    /**
     * The call suspends until the insert finishes on the IO context.
     */
    override suspend fun saveAll(entities: List<EventEntity>) {
        withContext(contextProvider.ioContext) {
            trackerDatabase.entityDao().insertEntities(entities)
        }
    }

    override suspend fun save(entity: EventEntity) =
        withContext(contextProvider.ioContext) {
            trackerDatabase.entityDao().insertEntity(entity)
        }

    /**
     * Passes timestamp and limit through unchanged; ordering and inclusivity are decided by the
     * DAO query.
     */
    override suspend fun getEvents(currentTime: Long, limit: Int) =
        trackerDatabase.entityDao().loadRecentEntities(currentTime, limit)
}
