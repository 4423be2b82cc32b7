/*
 * Bound service that clients can move into the foreground with a notification. A client binds,
 * gets this service as a ForegroundNotifier through LocalBinder, and then calls startNotification
 * or stopNotification. Dependencies are injected in onCreate, so both notification methods rely on
 * that having run first.
 */
package de.solvaren.tracker.internal.services.state

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.clock.ClockAnchor
import eventbus.TrackerComponentHolder
import foreground.ForegroundBinder
import foreground.ForegroundNotifier
import javax.inject.Inject
import notification.NotificationServiceManager

class StateForegroundService : Service(), ForegroundNotifier {

    private val binder = LocalBinder()

    @Inject
    lateinit var notificationServiceManager: NotificationServiceManager

    @Inject
    lateinit var timeController: ClockAnchor

    override fun onCreate() {
        super.onCreate()
        TrackerComponentHolder.instance.inject(this)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Start commands do nothing here, and the system is not asked to recreate the service
        // after it is killed.
        return START_NOT_STICKY
    }

    override fun startNotification(notification: Notification) {
        // The notification's displayed time is set from the injected clock just before the
        // notification is shown.
        notification.`when` = currentTime()
        return startForeground(notificationId(), notification)
    }

    override fun stopNotification() {
        stopForeground(true)
    }

    inner class LocalBinder : Binder(), ForegroundBinder {
        override fun getService(): ForegroundNotifier {
            return this@StateForegroundService
        }
    }

    private fun currentTime(): Long {
        return timeController.wallMillis
    }

    private fun notificationId(): Int {
        return notificationServiceManager.notificationId()
    }
}
