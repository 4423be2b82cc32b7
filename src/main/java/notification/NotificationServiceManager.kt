package notification

import android.app.Notification
import android.app.NotificationManager
import app.exitinfo.BuildManager

/**
 * Holds the notification the foreground service shows and the id it is shown under; a new
 * notification replaces the one on screen.
 */
class NotificationServiceManager(
    private val notificationManager: NotificationManager,
    private val buildManager: BuildManager,
) {
    private var notification: Notification? = null

    fun setNotification(notification: Notification) {
        this.notification = notification
        // Re-notify only while this id is shown; otherwise the notification is only stored.
        if (notificationManager.activeNotifications.any { it.id == NOTIFICATION_ID }) {
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    /**
     * The foreground service must show its notification under this id, or setNotification never
     * updates it.
     */
    fun notificationId(): Int = NOTIFICATION_ID

    private companion object {
        const val NOTIFICATION_ID = 4711
    }
}
