package workers

import androidx.work.WorkManager
import app.tracker.TrackerConfig
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker
import session.TrackerSession

/**
 * Keeps the periodic event batch upload scheduled.
 */
class EventBatchTransmitterWorkManager(
    private val session: TrackerSession,
    private val workManager: WorkManager,
) {
    fun flush() {
        // flush only reschedules the periodic upload at TrackerConfig.transmitIntervalMillis; it
        // sends nothing itself.
        session.eventBatchTransmitterWorkerVersion = workManager.schedulePeriodic(
            EventBatchTransmitterWorker::class.java,
            TrackerConfig.transmitIntervalMillis,
            session.eventBatchTransmitterWorkerVersion,
        )
    }

    fun cancelAll() {
        // The stored version stays as it is after cancelling.
        workManager.cancelUniqueWork(EventBatchTransmitterWorker::class.java.name)
    }
}
