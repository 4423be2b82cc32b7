package json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The one kotlinx Json setup the SDK encodes and decodes with; payloads may carry keys a model
 * does not declare.
 */
class JsonConverter {
    val json: Json = Json { ignoreUnknownKeys = true }

    fun format(): Json = json

    fun jsonFormat(): Json = json

    fun toJsonElement(text: String): JsonElement = json.parseToJsonElement(text)
}
