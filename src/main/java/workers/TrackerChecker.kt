package workers

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import de.solvaren.tracker.internal.work.TrackerCheckerWorker
import session.TrackerSession

/**
 * Schedules and cancels the periodic health check that restarts tracking when it should run.
 */
class TrackerChecker(
    private val session: TrackerSession,
    private val workManager: WorkManager,
) {
    fun check() {
        // Storing the returned version means UPDATE applies once after WORKER_VERSION changes.
        // Every later call keeps the running request.
        session.trackerCheckerWorkerVersion = workManager.schedulePeriodic(
            TrackerCheckerWorker::class.java,
            PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
            session.trackerCheckerWorkerVersion,
        )
    }

    fun cancel() {
        // This is the same unique name schedulePeriodic enqueues under, the worker's class name.
        workManager.cancelUniqueWork(TrackerCheckerWorker::class.java.name)
    }
}
