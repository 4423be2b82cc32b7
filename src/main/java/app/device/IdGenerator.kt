package app.device

import session.TrackerSession
import java.util.UUID

/**
 * Generates identifiers and sequence numbers.
 */
class IdGenerator(
    private val session: TrackerSession,
) {
    /**
     * Returns the next sequence number.
     *
     * This method increments the session counter each time it is called.
     *
     * @return The next sequence number.
     */
    fun nextSequenceNumber(): Long {
        val nextValue = currentSequenceNumber() + 1
        session.eventBatchSequentialId = nextValue

        return nextValue
    }

    /**
     * Overwrites any stored batch id; callers wanting the existing one use getOrCreateUuid.
     */
    fun generateAndSaveUuid(): String {
        val token = generateUuid()
        session.eventBatchId = token

        return token
    }

    /**
     * Generates a random UUID v4 string.
     *
     * This method does not access or persist any local state.
     *
     * @return A UUID string.
     */
    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Returns the persisted UUID, creating one if missing.
     *
     * The value is stored in the SDK session store.
     *
     * @return The stored or newly generated UUID.
     */
    fun getOrCreateUuid(): String = session.eventBatchId ?: generateAndSaveUuid()

    /**
     * Does not advance the counter; returns the last value handed out by nextSequenceNumber.
     */
    fun currentSequenceNumber(): Long = session.eventBatchSequentialId
}
