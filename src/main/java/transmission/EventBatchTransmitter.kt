/*
 * Sends stored events to the batch endpoint in chunks until the store is empty, the failure limit
 * is reached, or a Wi-Fi-only run has no Wi-Fi. Each chunk becomes an EventBatch, which is encoded
 * to JSON, compressed and posted. A success advances the batch id and sequence number, deletes the
 * sent events and reports success. A failure leaves the events stored and reports an error. The
 * steps share failureCount and wifiOnly, and both are reset at the start of each locked run.
 */
package transmission

import app.clock.ClockAnchor
import app.device.IdGenerator
import app.device.UserAgentProvider
import app.events.SafeEventBus
import app.events.TransmissionBusEvent
import de.solvaren.tracker.TransmissionEvent
import de.solvaren.tracker.internal.network.EventBatch
import debug.Debugger
import debug.Debugger.DebugCategory
import messages.ReportStatusMessage
import java.io.IOException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import messaging.Messenger
import device.state.ConnectivityServiceManager
import json.JsonConverter
import okhttp3.RequestBody
import repository.EventRepository
import retrofit2.Response
import events.EventEntity

class EventBatchTransmitter(
    private val trackerApi: EventBatchApi,
    private val eventsRepository: EventRepository,
    private val jsonConverter: JsonConverter,
    private val connectivityServiceManager: ConnectivityServiceManager,
    private val compressor: Compressor,
    private val identifier: UserAgentProvider,
    private val idGenerator: IdGenerator,
    private val eventBus: SafeEventBus,
    private val timeController: ClockAnchor,
    private val messenger: Messenger,
    private val debugger: Debugger,
) {
    companion object {
        /**
         * Total failed posts allowed in one run. A later success does not reset the count, so five
         * failures anywhere in a run end it.
         */
        private const val MAX_FAILURES = 5
        private const val DEFAULT_BATCH_SIZE = 20000
    }

    /**
     * Serializes concurrent transmit calls so that failureCount and wifiOnly belong to only one
     * run at a time.
     */
    private val transmitLock = Mutex()

    private var failureCount = 0
    private var wifiOnly = false

    private fun hasTooManyFailures(): Boolean {
        return failureCount >= MAX_FAILURES
    }

    private fun isPaused(): Boolean {
        return wifiOnly && !connectivityServiceManager.isConnectedToWifi
    }

    private fun isBlocked(): Boolean {
        return hasTooManyFailures() || isPaused()
    }

    /**
     * Without eventsCount, chunks of batchSize are sent until transmitUpTo reports a stop. For
     * example, 45000 stored events at the default size would go out as 20000, 20000 and 5000 if
     * getEvents returns at most the limit. With eventsCount, only one chunk is attempted.
     */
    suspend fun transmit(currentTime: Long, isWifiOnly: Boolean, eventsCount: Int? = null, batchSize: Int = DEFAULT_BATCH_SIZE) {
        transmitLock.withLock {
            if (batchSize <= 0) throw IllegalStateException("Invalid batch size: $batchSize")
            failureCount = 0
            wifiOnly = isWifiOnly
            if(eventsCount != null) {
                transmitUpTo(currentTime, eventsCount)
            } else {
                // A failed chunk stays in the store and is fetched again, so after repeated
                // failures this loop ends when failureCount reaches MAX_FAILURES, not when the
                // store is empty.
                while (true) {
                    if (transmitUpTo(currentTime, batchSize)) break
                }
            }
        }
    }

    private suspend fun transmitUpTo(currentTime: Long, limit: Int): Boolean {
        val data = eventsRepository.getEvents(currentTime, limit)
        // Events are read before the block check, so a blocked run still fetches one chunk. Only a
        // non-empty list reaches transmitEvents, and a true result stops transmit.
        val stop = isBlocked() || data.isEmpty()
        if(!stop) transmitEvents(data, currentTime)
        return stop
    }

    private suspend fun transmitEvents(
        events: List<EventEntity>,
        currentTime: Long
    ) {
        val batch = createBatch(events, currentTime)
        // A null here means no response was received, because of a missing token or an exception,
        // and tryToTransmitBatch has already updated failureCount.
        val response = tryToTransmitBatch(batch) ?: return

        if(!response.isSuccessful) {
            failureCount++
            onError(response)
        } else {
            // The batch id and sequence number advance only after a success, so a failed batch is
            // rebuilt from whatever getOrCreateUuid and currentSequenceNumber still return.
            idGenerator.generateAndSaveUuid()
            idGenerator.nextSequenceNumber()
            eventsRepository.removeEvents(events)
            onSuccess(response, events)
        }
    }

    private suspend fun tryToTransmitBatch(eventBatch: EventBatch): Response<Unit>? {
        val userAgent = identifier.serializeUserAgent()
        val token = identifier.authorizationHeader

        if(token == null) {
            // Blocks any further attempt in this run
            failureCount = MAX_FAILURES
            onMissingToken()
            return null
        }

        return try {
            trackerApi.postEventBatch(
                bearer = token,
                userAgent = userAgent,
                batch = serializeBatch(eventBatch)
            )
        } catch (e: Exception) {
            // Handle exceptions
            failureCount++
            debugger.log(DebugCategory.TRANSMISSION, "Event batch transmission exception: ${e::class.java.canonicalName}")
            null
        }
    }

    // Helper function to create the EventBatch
    private fun createBatch(events: List<EventEntity>, currentTime: Long): EventBatch {
        // Generate or retrieve the event batch ID
        val eventBatchId = idGenerator.getOrCreateUuid()
        val sequentialId = idGenerator.currentSequenceNumber()

        return EventBatch(
            eventBatchId,
            sequentialId,
            currentTime,
            toJsonElements(events)
        )
    }

    private fun toJsonElements(events: List<EventEntity>): List<JsonElement> =
        events.map { jsonConverter.toJsonElement(it.payload) }

    private fun serializeBatch(batch: EventBatch): RequestBody =
        compressor.compress(jsonConverter.json.encodeToString(batch))

    private fun onMissingToken() {
        val timestamp = timeController.currentWallTime()
        val errorMessage = "Data transmission error: user token is null"
        // 401 is reported even though no HTTP request was made, so listeners see a missing token
        // as an authorization failure.
        val errorCode = 401
        val message = ReportStatusMessage(
            timestamp = timestamp,
            success = false
        )
        messenger.send(message)
        debugger.log(DebugCategory.TRANSMISSION, "error_code: $errorCode, error_message: $errorMessage")
        eventBus.postEvent(
            TransmissionBusEvent(
                TransmissionEvent.Error(
                    timestamp = timestamp,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            )
        )
    }

    private fun onSuccess(response: Response<Unit>, events: List<EventEntity>) {
        // Uses the time the HTTP client received the response, not the timeController wall time
        // used on the missing-token path.
        val timestamp = response.raw().receivedResponseAtMillis
        val message = ReportStatusMessage(
            timestamp = timestamp,
            success = true
        )
        messenger.send(message)
        eventBus.postEvent(
            TransmissionBusEvent(
                TransmissionEvent.Success(
                    timestamp,
                    events.first().trackedAtMs,
                    events.last().trackedAtMs
                )
            )
        )
    }

    private fun onError(response: Response<Unit>) {
        val timestamp = response.raw().receivedResponseAtMillis
        val errorCode = response.code()
        val errorMessage = readErrorBody(response)
        val message = ReportStatusMessage(
            timestamp = timestamp,
            success = false
        )
        messenger.send(message)
        debugger.log(DebugCategory.TRANSMISSION, "error_code: $errorCode, error_message: $errorMessage")
        eventBus.postEvent(
            TransmissionBusEvent(
                TransmissionEvent.Error(
                    timestamp = timestamp,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            )
        )
    }

    /**
     * Returns an empty string when there is no error body or when reading it throws an
     * IOException.
     */
    private fun readErrorBody(response: Response<Unit>): String {
        return response.errorBody()?.let {
            try {
                it.string()
            } catch (_: IOException) {
                ""
            }
        } ?: ""
    }
}
