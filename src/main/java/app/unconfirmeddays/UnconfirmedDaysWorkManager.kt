package app.unconfirmeddays

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.Lazy
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import java.util.concurrent.TimeUnit

/**
 * Checks once a day, while tracking runs, whether days are waiting to be confirmed.
 */
class UnconfirmedDaysWorkManager(private val workManager: Lazy<WorkManager>) {

    fun schedule() {
        // Repeats once a day, and a run starts only while a network is connected. A run that falls
        // due offline waits for connectivity.
        val request = PeriodicWorkRequestBuilder<UnconfirmedDaysWorker>(1, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP leaves already enqueued work and its timing untouched. Calling schedule() again
        // does not restart the daily period.
        workManager.get().enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancel() {
        workManager.get().cancelUniqueWork(WORK_NAME)
    }

    companion object {
        /**
         * schedule and cancel must use the same name. Renaming it leaves work already enqueued
         * under the old name running.
         */
        const val WORK_NAME = "unconfirmed_days"
    }
}
