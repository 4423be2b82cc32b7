package json

import de.solvaren.tracker.internal.core.events.BaseEvent
import de.solvaren.tracker.internal.core.events.batch.Acceleration
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition
import de.solvaren.tracker.internal.core.events.batch.Battery
import de.solvaren.tracker.internal.core.events.batch.BatterySettings
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.Debug
import de.solvaren.tracker.internal.core.events.batch.GeofenceCreate
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger
import de.solvaren.tracker.internal.core.events.batch.SDKSettings
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The one kotlinx Json setup the SDK encodes and decodes with; payloads may carry keys a model
 * does not declare.
 */
class JsonConverter {
    val json: Json = Json {
        // Without this, decoding fails on any key the target model does not declare.
        ignoreUnknownKeys = true
        // Every recorded event is stored through the BaseEvent serializer, with its class as "type".
        serializersModule = SerializersModule {
            // An event class missing from this list cannot be encoded or decoded as a BaseEvent,
            // so each new event type has to be added here.
            polymorphic(BaseEvent::class) {
                subclass(Acceleration::class)
                subclass(AndroidActivityTransition::class)
                subclass(Battery::class)
                subclass(BatterySettings::class)
                subclass(Connectivity::class)
                subclass(Debug::class)
                subclass(GeofenceCreate::class)
                subclass(GeofenceTrigger::class)
                subclass(SDKSettings::class)
                subclass(ToggleStandby::class)
                subclass(ToggleTracking::class)
                subclass(Waypoint::class)
            }
        }
    }

    /**
     * format() and jsonFormat() both return the same json instance, so every caller shares one
     * configuration.
     */
    fun format(): Json = json

    fun jsonFormat(): Json = json

    /**
     * Malformed text throws a SerializationException. ignoreUnknownKeys plays no part here,
     * because parsing to an element has no model to check keys against.
     */
    fun toJsonElement(text: String): JsonElement = json.parseToJsonElement(text)
}
