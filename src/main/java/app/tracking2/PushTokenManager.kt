package app.tracking2

import app.devicetoken.DeviceTokenWorkManager
import app.session.Session
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * This class handles all operations needed to register or unregister a device
 * at the tracking server for push notifications, like fetching the FCM
 * registration token.
 */
class PushTokenManager(
    private val firebaseMessaging: FirebaseMessaging,
    private val deviceTokenWorkManager: DeviceTokenWorkManager,
    private val session: Session
) {

    private fun onTokenTaskComplete(task: Task<String?>) {
        // A failed task is logged and leaves the stored token unchanged.
        if (!task.isSuccessful) {
            Timber.w(task.exception, "Fetching FCM registration token failed")
            return
        }
        val token = task.result
        // Goes through updateToken so the same session and change checks apply as for tokens from
        // other sources.
        updateToken(token!!)
    }

    /**
     * Clears the device token of the current app session.
     */
    fun clearDeviceToken() {
        // Auto-init is turned off before the work is cancelled and the token dropped, so a new
        // token is not generated again right away.
        firebaseMessaging.isAutoInitEnabled = false

        deviceTokenWorkManager.cancel()

        firebaseMessaging.deleteToken()

        // Clear device token from session
        session.setDeviceToken("")
    }

    /**
     * Initiates the process of fetching an FCM device token. Does nothing if
     * the session has no access token.
     */
    fun registerDevice() {
        if (!hasAccessToken()) return

        firebaseMessaging.isAutoInitEnabled = true
        firebaseMessaging.token
          .addOnCompleteListener { task -> onTokenTaskComplete(task) }
    }

    /**
     * Stores the given token and schedules its upload, if a session exists
     * and the token has changed.
     */
    fun updateToken(token: String) {
        // An unchanged token causes no new upload, and no token is kept without a logged-in
        // session.
        if (!hasAccessToken() || token == session.getDeviceToken()) return

        session.setDeviceToken(token)

        deviceTokenWorkManager.schedule()
    }

    private fun hasAccessToken(): Boolean {
        return session.getAccessTokenResponse()?.auth != null
    }
}
