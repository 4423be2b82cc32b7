package repository

import events.EventEntity

/**
 * Stored events: saved by the event processor, read and removed by the transmitter.
 */
interface EventRepository {
    suspend fun save(entity: EventEntity): Long

    suspend fun saveAll(entities: List<EventEntity>)

    /**
     * At most [limit] events tracked up to [currentTime], oldest first.
     */
    suspend fun getEvents(currentTime: Long, limit: Int): List<EventEntity>

    suspend fun removeEvents(events: List<EventEntity>): Int
}
