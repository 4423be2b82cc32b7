package app.tracking2

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.solvaren.SolvaRenManager
import de.solvaren.epflpanel.R
import timber.log.Timber

/**
 * Provides information about the current device/build.
 */
class DeviceInfo(private val application: Application, private val solvaRenProxy: SolvaRenManager) {

    val appName: String
        get() = getAppName(application)

    val versionName: String
        get() = getVersionName(application)

    /**
     * Fixed value, also included in the user agent.
     */
    fun getFlavor(): String {
        return "exampleflavor"
    }

    val manufacturer: String
        get() = Build.MANUFACTURER

    val model: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val sdkVersion: String
        get() = solvaRenProxy.version()

    fun getUserAgent(): String {
        return getUserAgent(application)
    }

    /**
     * The support checks below return fixed values regardless of the device.
     */
    fun supportsForegroundService(): Boolean {
        return true
    }

    /**
     * @return True, if the device supports notification channels.
     */
    fun supportsNotificationChannels(): Boolean {
        return true
    }

    /**
     * @return True, if the device supports background activity tracking.
     */
    fun supportsBackgroundTracking(): Boolean {
        return true
    }

    fun supportsLegacyCharging(): Boolean {
        return false
    }

    /**
     * @return True, if the device supports location API.
     */
    fun supportsLocationUpdates(): Boolean {
        return true
    }

    /**
     * @return True, if the device supports activity recognition API.
     */
    fun supportsActivityRecognition(): Boolean {
        return true
    }

    /**
     * @return True, if the device supports checking if the battery optimization settings are available.
     */
    fun supportsBatteryOptimizationCheck(): Boolean {
        return false
    }

    fun isAtLeastOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun isAndroid10(): Boolean {
        // True only on exactly API 29, unlike the "at least" checks.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }

    fun isAtLeastAndroid10(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isAtLeastAndroid11(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun isAtLeastAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun isAtLeastAndroid13(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * @return True, if the app can scan for nearby WiFis.
     */
    fun supportsWifiScan(): Boolean {
        return false
    }

    /**
     * @return True, if Doze mode is supported by this device.
     */
    fun supportsDozeMode(): Boolean {
        return  true
    }

    /**
     * @return True, if the survey tab is to be left empty on this build.
     */
    fun shouldSkipSurvey(): Boolean {
        return false
    }

    /**
     * @return True, if the app runs under an automated test lab (Firebase Test Lab sets this
     * system setting), where account actions must not reach the server.
     */
    fun isInstrumenting(): Boolean {
        return Settings.System.getString(application.contentResolver, "firebase.test.lab") == "true"
    }

    private fun getAppName(application: Application): String {
        try {
            return application.packageManager.getApplicationInfo(
                application.applicationInfo.packageName, 0)
                .let { application.packageManager.getApplicationLabel(it).toString() }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            // An empty name is returned instead of failing when the package cannot be looked up.
            return ""
        }

    }

    /**
     * @return Application version name
     */
    private fun getVersionName(application: Application): String {
        try {
            // An empty string is returned if the package cannot be looked up.
            return application.packageManager.getPackageInfo(application.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            return ""
        }
    }

    /**
     * Produces e.g. "<user_agent>, device: samsung SM-G991B, os_version: 13, app_version: 1.2,
     * flavor: exampleflavor".
     */
    private fun getUserAgent(application: Application): String {
        return application.resources.getString(R.string.user_agent) +
            ", device: " + manufacturer + " " + model +
            ", os_version: " + osVersion +
            ", app_version: " + getVersionName(application) +
            ", flavor: " + getFlavor()
    }
}
