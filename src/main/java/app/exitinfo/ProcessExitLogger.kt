/*
 * Writes the app's most recent recorded process exit to the debug log, mapped through
 * ProcessExitInfoMapper, when BuildManager enables logging.
 */
package app.exitinfo

import android.app.ActivityManager
import debug.Debugger

class ProcessExitLogger(
    private val activityManager: ActivityManager,
    private val buildManager: BuildManager,
    private val debugger: Debugger,
) {
    fun logExitReason() {
        if (!buildManager.isLoggingEnabled()) return

        val exitInfoList = try {
            // A null package name means the calling app's own package, pid 0 matches every pid,
            // and maxNum 1 keeps only the newest record.
            activityManager.getHistoricalProcessExitReasons(null, 0, 1)
        } catch (e: IllegalArgumentException) {
            // Fall back to an empty list when the query is rejected
            emptyList()
        }
        val lastExitInfo = exitInfoList.firstOrNull()

        lastExitInfo?.let { info ->
            val exitInfo = ProcessExitInfoMapper.toExitInfo(info)
            debugger.log(Debugger.DebugCategory.KILLING, exitInfo.toString())
        }
    }
}
