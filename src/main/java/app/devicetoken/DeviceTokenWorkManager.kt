package app.devicetoken

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.Lazy
import de.solvaren.solvaren.worker.token.DeviceTokenWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the upload of the device token once a network is available; a newer token replaces
 * a pending upload.
 */
class DeviceTokenWorkManager(private val workManager: Lazy<WorkManager>) {

    fun schedule() {
        // A failed run is retried with exponential backoff from 30 s: about 30, 60, 120 s and so
        // on between attempts.
        val request = OneTimeWorkRequestBuilder<DeviceTokenWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // REPLACE cancels any pending or running work under WORK_NAME before enqueuing this
        // request, so only the latest upload survives.
        workManager.get().enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    fun cancel() {
        workManager.get().cancelUniqueWork(WORK_NAME)
    }

    companion object {
        const val WORK_NAME = "device_token"
    }
}
