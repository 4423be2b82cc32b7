package foreground

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.power.PowerState
import de.solvaren.tracker.internal.services.state.StateForegroundService
import debug.Debugger

/**
 * Starts and binds the foreground service, and shows or removes its notification.
 */
class ForegroundServiceLauncher(
    private val application: Application,
    private val debugger: Debugger,
    private val powerState: PowerState,
) {
    /**
     * This is non-null only while connected. start() then updates the notification directly
     * instead of binding again.
     */
    private var notifier: ForegroundNotifier? = null
    private var notification: Notification? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type leaves notifier null, so no notification is shown.
            notifier = (binder as? ForegroundBinder)?.getService()
            // This shows the notification that start() saved before the connection was ready.
            notification?.let { notifier?.startNotification(it) }
            // This releases what start() acquired, once the service can be reached.
            powerState.release()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            notifier = null
            bound = false
        }
    }

    fun start(notification: Notification) {
        this.notification = notification
        val running = notifier
        if (running != null) {
            running.startNotification(notification)
            return
        }
        // The service is bound but not yet connected. The stored notification is shown when the
        // connection comes up.
        if (bound) return
        powerState.acquire()
        val intent = Intent(application, StateForegroundService::class.java)
        ContextCompat.startForegroundService(application, intent)
        // If binding is refused, bound stays false, so a later start() tries again.
        bound = application.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        debugger.log(Debugger.DebugCategory.SERVICE, "Foreground service started")
    }

    fun stop() {
        notification = null
        notifier?.stopNotification()
        notifier = null
        if (bound) {
            application.unbindService(connection)
            bound = false
            debugger.log(Debugger.DebugCategory.SERVICE, "Foreground service stopped")
        }
        // This runs even when the service was never bound, so a service that started but failed to
        // bind is still stopped.
        application.stopService(Intent(application, StateForegroundService::class.java))
        powerState.release()
    }
}
