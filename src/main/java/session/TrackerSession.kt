package session

import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import app.store.SleepState

/**
 * Mutable per-session tracker state that callers read and write directly.
 */
interface TrackerSession {

    var sessionId: String

    var token: String

    var userId: String

    var batchSize: Int

    var eventCount: Int

    var retryCount: Int

    var toggleReason: ToggleTracking.Reason

    var statusCode: Int

    var location: SleepState

    var distance: Double

    var accuracy: Double

    var isActive: Boolean

    var isEnabled: Boolean

    /**
     * Nullable, so null is kept as a third state apart from true and false.
     */
    var pendingFlag: Boolean?

    fun setDeletionRequested(deletionRequested: Boolean?)

    val optionalFlag: Boolean?

    var lastEventTime: Long

    val startTime: Long

    val deviceId: String

    fun setConnectivityStatus(status: Connectivity.Status)

    val connectivityStatus: Connectivity.Status

    fun setSessionStart(timeMs: Long)

    fun setDeviceId(deviceId: String)
}
