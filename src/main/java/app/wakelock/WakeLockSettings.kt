/*
 * Tag and timeout in milliseconds used when acquiring the wake lock.
 */
package app.wakelock

data class WakeLockSettings(val tag: String, val timeoutMs: Long)
