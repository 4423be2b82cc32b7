package startup

/**
 * Carries the listener to tell once the SDK is ready.
 */
data class ReadyEvent(val listener: ReadyListener)
