package foreground

import android.app.Notification

/**
 * What the foreground service offers to whoever is bound to it.
 */
interface ForegroundNotifier {
    /**
     * The launcher calls this again with each new notification while it stays bound.
     */
    fun startNotification(notification: Notification)

    fun stopNotification()
}
