/*
 * Serializable batch of raw JSON events with an id, sequence number and millisecond time; two
 * fields use snake_case JSON keys.
 */
package de.solvaren.tracker.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class EventBatch(
    var id: String,
    @SerialName("sequential_id") var sequentialId: Long,
    @SerialName("time_ms") var timeMs: Long,
    var events: List<JsonElement>
)
