/*
 * Every method is a direct call or property write on the SolvaRen instance and returns whatever
 * the library returns. The instance is fetched on first use and then reused.
 */
package app.solvaren

import android.app.Activity
import android.app.Application
import android.app.Notification
import de.solvaren.tracker.SolvaRen

/**
 * Thin pass-through to the SolvaRen singleton so callers depend on this class instead of the
 * library's static accessor.
 */
class SolvaRenManager {
    /**
     * A lazy delegate given a function object uses the synchronized default mode, so the first
     * method call runs SolvaRen.getInstance() and later calls reuse the result.
     */
    private val solvaRenHolder by lazy(SolvaRenProvider)


    /**
     * Reads through the lazy holder, so creating a manager touches no library code.
     */
    private val solvaRen: SolvaRen
        get() = solvaRenHolder

    /**
     * Named provider for the lazy delegate; it always returns SolvaRen.getInstance().
     */
    private object SolvaRenProvider : () -> SolvaRen {
        override fun invoke(): SolvaRen = SolvaRen.getInstance()
    }

    fun version(): String = solvaRen.getVersion()

    fun initialize(
        application: Application,
        defaultNotification: Notification,
        callback: SolvaRen.Callback
    ) = solvaRen.initialize(application, defaultNotification, callback)

    fun clearData(onComplete: () -> Unit) = solvaRen.clearData(onComplete)

    fun hasLocationSettings() = solvaRen.hasRequiredLocationSettings()

    fun requestLocationSettings(activity: Activity, requestCode: Int) =
        solvaRen.requestRequiredLocationSettings(activity, requestCode)

    fun hasPermissions() = solvaRen.hasRequiredPermissions()

    fun isPowerSaveModeEnabled(): Boolean = solvaRen.isPowerSaveModeEnabled()

    fun isBatteryOptimizationsEnabled(): Boolean = solvaRen.isBatteryOptimizationsEnabled()

    /**
     * Both setters write library properties directly, and a null token is passed on unchanged.
     */
    fun setWifiOnlyDataTransfer(wifiOnly: Boolean) { solvaRen.wifiOnlyDataTransfer = wifiOnly }

    fun setUserToken(token: String?) { solvaRen.userToken = token }

    fun isTrackingActive() = solvaRen.isTrackingActive()

    fun start() = solvaRen.start()

    fun stop() = solvaRen.stop()
}
