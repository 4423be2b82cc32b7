/*
 * Keeps at most one partial wake lock, releasing any held lock before creating and acquiring a new
 * one with a timeout.
 */
package app.wakelock

import android.os.PowerManager

class WakeLockManager(private val powerManager: PowerManager) {
    private var wakeLock: PowerManager.WakeLock? = null
    fun releaseWakeLock() {
        // isHeld is checked first, since releasing a lock that is not held throws.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    fun acquireWakeLock(wakeLockSettings: WakeLockSettings) {
        releaseWakeLock()

        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, wakeLockSettings.tag
        )

        wakeLock?.acquire(wakeLockSettings.timeoutMs)
    }
}
