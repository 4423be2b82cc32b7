/*
 * Coroutine background work that sends the device token kept in the session to the auth repository
 * and maps the outcome onto WorkManager results. Fields are injected in init before doWork runs.
 */
package de.solvaren.solvaren.worker.token

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import auth.AuthRepository
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import app.injection.AppComponent
import javax.inject.Inject
import app.session.Session

class DeviceTokenWorker(appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams) {

    @Inject lateinit var session: Session
    @Inject lateinit var authRepository: AuthRepository

    init {
        AppComponent.getComponent().injectDeviceTokenWorker(this)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        // A missing token becomes an empty string, so null and blank tokens both end in failure
        // without a retry.
        val deviceToken = session.getDeviceToken() ?: ""
        return if (deviceToken.isNotBlank()) {
            if (postDeviceToken(deviceToken)) {
                ListenableWorker.Result.success()
            } else {
                // A failed upload asks WorkManager to schedule the work again.
                ListenableWorker.Result.retry()
            }
        } else {
            ListenableWorker.Result.failure()
        }
    }

    private suspend fun postDeviceToken(deviceToken: String): Boolean {
        return authRepository.setDeviceToken(DeviceToken(deviceToken)).isSuccess
    }
}
