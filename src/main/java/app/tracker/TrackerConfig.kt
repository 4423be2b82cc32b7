package app.tracker

/**
 * Holds the tuning values; every getter except schemaVersion, maxStoredEvents, workTimeoutMillis
 * and maxBatchEvents picks its value from debugEnabled on each read.
 */
object TrackerConfig {
    const val schemaVersion = 1

    /**
     * Defines the time interval between location requests in milliseconds
     */
    val locationIntervalMillis: Long
        get() = if (debugEnabled) 15 * 1000L else 30 * 1000L

    /**
     * Defines the time interval in milliseconds to record stationary locations.
     */
    val stationaryIntervalMillis: Long
        get() = if (debugEnabled) 10 * 1000L else 3 * 60 * 1000L + 30 * 1000L

    /**
     * Defines a limit for the amount of locations stored on the device.
     */
    val maxQueueSize: Int
        get() = if (debugEnabled) 100 else 100

    /**
     * Defines the time interval for data transmission in milliseconds
     */
    val transmitIntervalMillis: Long
        get() = if (debugEnabled) 20 * 1000L else 7 * 60 * 1000L

    /**
     * Defines the maximum number of locations (results in data capacity) that are transmitted at once
     */
    val maxStoredEvents: Int
        get() = 100

    /**
     * Defines the time interval in milliseconds a session is active after a location was captured
     */
    val sessionTimeoutMillis: Long
        get() = if (debugEnabled) 30 * 1000L else 2 * 60 * 1000L

    /**
     * Defines the minimum accuracy in meters for locations to be transmitted
     */
    val minAccuracyMeters: Int
        get() = if (debugEnabled) 40 else 120

    /**
     * Defines the maximum duration in milliseconds to wait for a location request to complete
     */
    val workTimeoutMillis: Long
        get() = 2 * 60 * 1000L

    /**
     * Defines the maximum number of events that are retrieved from the database per batch
     */
    val eventBatchSize: Int get() = if (debugEnabled) 10 else 10

    /**
     * Defines the maximum number of events queued for batching, limited to 50.
     */
    val maxBatchEvents: Int get() = 50

    /**
     * Defines the polling interval in milliseconds for batch events
     */
    val pollIntervalMillis: Long get() = if (debugEnabled) 5 * 1000L else 5 * 1000L

    /**
     * Base URL of the tracker server: the app's uri_scheme and uri_host resources unless set before
     * the SDK is initialized.
     */
    var serverUrl: String? = null

    // Switches to the local development values when set
    private var debugEnabled: Boolean = false
}
