package app.power

import android.app.Application
import app.wakelock.WakeLockManager
import app.wakelock.WakeLockSettings

/**
 * Keeps the CPU awake while the foreground service is being brought up.
 */
class PowerState(
    private val application: Application,
    private val wakeLockManager: WakeLockManager,
) {
    fun acquire() {
        wakeLockManager.acquireWakeLock(WakeLockSettings("${application.packageName}:tracker", TIMEOUT_MS))
    }

    fun release() {
        wakeLockManager.releaseWakeLock()
    }

    private companion object {
        const val TIMEOUT_MS = 10_000L
    }
}
