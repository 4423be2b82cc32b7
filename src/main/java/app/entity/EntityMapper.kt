package app.entity

import app.db.EntityRecord
import app.event.Event2
import app.json.JsonConverter
import kotlinx.serialization.serializer

/**
 * Serializes the event through the Event2 serializer, so the stored JSON holds the whole event
 * alongside the extracted type name and timestamp.
 */
fun Event2.toEntity(jsonConverter: JsonConverter): EntityRecord {
    val format = jsonConverter.jsonFormat()
    val serializer = format.serializersModule.serializer<Event2>()
    val json = format.encodeToString(
        serializer = serializer,
        value = this
    )

    return EntityRecord(
        eventType = type().name,
        timestamp = value(),
        jsonEvent = json
    )
}
