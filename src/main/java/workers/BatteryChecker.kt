package workers

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import de.solvaren.tracker.internal.work.BatteryCheckerWorker
import session.TrackerSession

/**
 * Schedules and cancels the periodic battery check.
 */
class BatteryChecker(
    private val session: TrackerSession,
    private val workManager: WorkManager,
) {
    fun check() {
        // The stored version is passed in and the returned one stored back, so each check() builds
        // on the last schedule.
        session.batteryCheckerWorkerVersion = workManager.schedulePeriodic(
            BatteryCheckerWorker::class.java,
            PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
            session.batteryCheckerWorkerVersion,
        )
    }

    fun cancel() {
        // Cancelling leaves the stored version unchanged.
        workManager.cancelUniqueWork(BatteryCheckerWorker::class.java.name)
    }
}
