/*
 * Reports whether the app still needs a battery-optimization exemption and whether power save mode
 * is on, querying PowerManager on every call.
 */
package device.state

import android.app.Application
import android.os.PowerManager

class PowerStateChecker(
    private val application: Application,
    private val powerManager: PowerManager,
) {

    fun needsBatteryOptimizationExemption(): Boolean {
        val packageName = application.packageName
        val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
        // True means the package is not yet on the list of apps that ignore battery optimizations.
        return !isIgnoringBatteryOptimizations
    }

    fun isPowerSaveModeOn(): Boolean {
        return powerManager.isPowerSaveMode
    }
}
