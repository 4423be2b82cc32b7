package app.exitinfo

import android.os.Build

/**
 * Answers which platform release the SDK runs on.
 */
class BuildManager {
    /**
     * This tests the same level (API 31) as requiresCoarseLocation. Changing one leaves the other
     * alone.
     */
    val isAtLeastS: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * TIRAMISU is API 33.
     */
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * From Android 12 on, fine location is requested together with coarse location.
     */
    fun requiresCoarseLocation(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * From Android 10 on, activity recognition is a runtime permission.
     */
    fun requiresActivityRecognition(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Process exit reasons can be read from Android 11 on.
     */
    fun isLoggingEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
