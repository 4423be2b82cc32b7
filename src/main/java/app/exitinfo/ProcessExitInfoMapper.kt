/*
 * Turns a platform ApplicationExitInfo into a ProcessExitInfo for logging. toExitInfo delegates to
 * buildExitInfo. That function copies process name, pss, rss and description as they are, formats
 * the timestamp through formatIsoUtc and stringifies the user handle. It passes the reason and
 * importance codes through two lookup tables that pair each number with its constant name. The
 * object holds no state, so calls need no setup or ordering.
 */
package app.exitinfo

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import utils.formatIsoUtc

object ProcessExitInfoMapper {
    fun toExitInfo(info: ApplicationExitInfo): ProcessExitInfo {
        return buildExitInfo(info)
    }

    /**
     * Each field is read once from info. Description stays nullable, and pss and rss keep the
     * platform's numeric values with no unit conversion.
     */
    private fun buildExitInfo(info: ApplicationExitInfo) =
        ProcessExitInfo(
            timestamp = info.timestamp.formatIsoUtc(),
            reason = reasonToString(info.reason),
            importance = importanceToString(info.importance),
            user = info.userHandle.toString(),
            processName = info.processName,
            pss = info.pss,
            rss = info.rss,
            description = info.description
        )

    /**
     * Maps a RunningAppProcessInfo importance code to "<code> (<NAME>)". For example,
     * IMPORTANCE_FOREGROUND, which is 100, becomes "100 (IMPORTANCE_FOREGROUND)". The number is
     * read from the constant itself, so the text always matches the branch taken.
     */
    private fun importanceToString(importance: Int): String {
        // Any code outside the ten listed constants, including other platform values, falls to the
        // else branch and is reported as "-1 (IMPORTANCE_INVALID)". The received number is not
        // kept, so covering another constant means adding a branch here.
        return when (importance) {
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED} (IMPORTANCE_CACHED)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE} (IMPORTANCE_CANT_SAVE_STATE)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND} (IMPORTANCE_FOREGROUND)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE} (IMPORTANCE_FOREGROUND_SERVICE)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE} (IMPORTANCE_GONE)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE} (IMPORTANCE_PERCEPTIBLE)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26 ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26} (IMPORTANCE_PERCEPTIBLE_PRE_26)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE} (IMPORTANCE_SERVICE)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING} (IMPORTANCE_TOP_SLEEPING)"
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ->
                "${ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE} (IMPORTANCE_VISIBLE)"
            else -> "-1 (IMPORTANCE_INVALID)"
        }
    }

    /**
     * Reason codes use the same scheme: a listed constant yields its number and name, so
     * REASON_CRASH gives "4 (REASON_CRASH)". Any other value, including ones added by newer
     * platforms, becomes "-1 (REASON_INVALID)" and the real code is dropped.
     */
    private fun reasonToString(reason: Int): String {
        return when (reason) {
            ApplicationExitInfo.REASON_ANR ->
                "${ApplicationExitInfo.REASON_ANR} (REASON_ANR)"
            ApplicationExitInfo.REASON_CRASH ->
                "${ApplicationExitInfo.REASON_CRASH} (REASON_CRASH)"
            ApplicationExitInfo.REASON_CRASH_NATIVE ->
                "${ApplicationExitInfo.REASON_CRASH_NATIVE} (REASON_CRASH_NATIVE)"
            ApplicationExitInfo.REASON_DEPENDENCY_DIED ->
                "${ApplicationExitInfo.REASON_DEPENDENCY_DIED} (REASON_DEPENDENCY_DIED)"
            ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE ->
                "${ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE} (REASON_EXCESSIVE_RESOURCE_USAGE)"
            ApplicationExitInfo.REASON_EXIT_SELF ->
                "${ApplicationExitInfo.REASON_EXIT_SELF} (REASON_EXIT_SELF)"
            ApplicationExitInfo.REASON_INITIALIZATION_FAILURE ->
                "${ApplicationExitInfo.REASON_INITIALIZATION_FAILURE} (REASON_INITIALIZATION_FAILURE)"
            ApplicationExitInfo.REASON_LOW_MEMORY ->
                "${ApplicationExitInfo.REASON_LOW_MEMORY} (REASON_LOW_MEMORY)"
            ApplicationExitInfo.REASON_OTHER ->
                "${ApplicationExitInfo.REASON_OTHER} (REASON_OTHER)"
            ApplicationExitInfo.REASON_PERMISSION_CHANGE ->
                "${ApplicationExitInfo.REASON_PERMISSION_CHANGE} (REASON_PERMISSION_CHANGE)"
            ApplicationExitInfo.REASON_SIGNALED ->
                "${ApplicationExitInfo.REASON_SIGNALED} (REASON_SIGNALED)"
            ApplicationExitInfo.REASON_UNKNOWN ->
                "${ApplicationExitInfo.REASON_UNKNOWN} (REASON_UNKNOWN)"
            ApplicationExitInfo.REASON_USER_REQUESTED ->
                "${ApplicationExitInfo.REASON_USER_REQUESTED} (REASON_USER_REQUESTED)"
            ApplicationExitInfo.REASON_USER_STOPPED ->
                "${ApplicationExitInfo.REASON_USER_STOPPED} (REASON_USER_STOPPED)"
            else -> "-1 (REASON_INVALID)"
        }
    }
}
