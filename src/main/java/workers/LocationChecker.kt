package workers

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import de.solvaren.tracker.internal.work.LocationCheckerWorker
import session.TrackerSession

/**
 * Schedules and cancels the periodic one-shot location check.
 */
class LocationChecker(
    private val session: TrackerSession,
    private val workManager: WorkManager,
) {
    fun check() {
        // The stored version is passed in and the returned one stored back, so each check() builds
        // on the last schedule.
        session.locationCheckerWorkerVersion = workManager.schedulePeriodic(
            LocationCheckerWorker::class.java,
            PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
            session.locationCheckerWorkerVersion,
        )
    }

    fun cancel() {
        // Cancelling leaves the stored version unchanged.
        workManager.cancelUniqueWork(LocationCheckerWorker::class.java.name)
    }
}
