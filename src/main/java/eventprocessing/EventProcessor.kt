/*
 * Drops events while disabled; otherwise converts them to entities via the JSON converter and
 * saves them on a supervised coroutine scope, so one failed save does not cancel later ones.
 * Single events are also sent through the messenger; batches are not.
 */
package eventprocessing

import app.entity.toEntity
import app.services.ServiceRegistry
import de.solvaren.tracker.internal.core.events.BaseEvent
import json.JsonConverter
import messaging.Messenger
import repository.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EventProcessor(
    private val eventRepository: EventRepository,
    private val jsonConverter: JsonConverter,
    private val messenger: Messenger,
    contextProvider: ServiceRegistry
) {
    /**
     * Starts false: every event is dropped until enable() is called.
     */
    private var enabled = false
    private val scope = CoroutineScope(SupervisorJob() + contextProvider.mainContext)

    fun processEvent(event: BaseEvent) {
        if (!enabled) {
            return
        }

        messenger.send(event)

        val entity = event.toEntity(jsonConverter)

        // Saving is asynchronous, so processEvent returns before the write completes.
        scope.launch {
            eventRepository.save(entity)
        }
    }

    fun processBatchEvents(events: List<BaseEvent>) {
        if (!enabled || events.isEmpty()) {
            return
        }

        val entities = events.map { it.toEntity(jsonConverter) }

        scope.launch {
            eventRepository.saveAll(entities)
        }
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }
}
