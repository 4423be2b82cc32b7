package app.entity

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.EventEntity
import json.JsonConverter
import kotlinx.serialization.serializer

/**
 * Serializes the event through the BaseEvent serializer, so the stored JSON holds the whole event
 * alongside the extracted type name and timestamp.
 */
fun BaseEvent.toEntity(jsonConverter: JsonConverter): EventEntity {
    val format = jsonConverter.jsonFormat()
    val serializer = format.serializersModule.serializer<BaseEvent>()
    val json = format.encodeToString(
        serializer = serializer,
        value = this
    )

    return EventEntity(
        type = type.name,
        trackedAtMs = trackedAtMs,
        payload = json
    )
}
