package messages

/**
 * Outcome of one event batch transmission.
 */
data class ReportStatusMessage(val timestamp: Long, val success: Boolean)
