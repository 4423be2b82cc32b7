/*
 * Represents the outcome of a transmission as a sealed pair of events, each fixing its own event
 * type and success flag, so callers can branch on isSuccess or match the subclasses.
 */
package de.solvaren.tracker

sealed class TransmissionEvent : Event() {
    abstract val timestamp: Long

    abstract val isSuccess: Boolean

    data class Success(
        override val timestamp: Long,
        val trackedFrom: Long,
        val trackedTo: Long,
    ) : TransmissionEvent() {
        override val type: EventType = EventType.TRANSMISSION_SUCCESS
        override val isSuccess: Boolean = true
    }

    /**
     * Error carries a numeric code and a message, and its success flag starts false with a setter
     * private to this class.
     */
    data class Error(
        override val timestamp: Long,
        val errorCode: Int,
        val errorMessage: String,

    ) : TransmissionEvent() {
        override var isSuccess: Boolean = false
            private set
        override val type: EventType = EventType.TRANSMISSION_ERROR
    }
}
