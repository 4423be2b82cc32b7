package workers

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Version of the periodic work requests below; a stored version that differs makes the next
 * schedule replace the running request instead of keeping it.
 */
internal const val WORKER_VERSION = 1

/**
 * Schedules [worker] as unique periodic work named after it and returns the version now in force.
 */
internal fun WorkManager.schedulePeriodic(
    worker: Class<out ListenableWorker>,
    intervalMillis: Long,
    storedVersion: Int,
): Int {
    // KEEP leaves a request already enqueued under this name untouched, so scheduling on every
    // start never resets its period. Only a version mismatch switches to UPDATE.
    val policy = if (storedVersion == WORKER_VERSION) {
        ExistingPeriodicWorkPolicy.KEEP
    } else {
        ExistingPeriodicWorkPolicy.UPDATE
    }
    // The interval must not be below the minimum period WorkManager allows.
    val request = PeriodicWorkRequest.Builder(worker, intervalMillis, TimeUnit.MILLISECONDS).build()
    enqueueUniquePeriodicWork(worker.name, policy, request)
    return WORKER_VERSION
}
