package batteryoptimization

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.tracking2.BatteryOptimizationHelper

/**
 * The battery optimisation screen: asks Android to exempt the app, or opens the settings.
 */
class BatteryOptimizationViewModel(private val batterySettingsManager: BatteryOptimizationHelper) : ViewModel() {

    /**
     * Shows the system dialog that exempts this app from battery optimisation.
     */
    @SuppressLint("BatteryLife")
    fun exemptBatteryOptimization(activity: Activity) {
        // The system dialog needs the app named as a "package:" URI in the data; it has no app to
        // exempt without it.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /**
     * Only the helper needs the root view as well as the activity; this class just forwards both.
     */
    fun openBatteryOptimizationSettings(activity: Activity, rootView: ViewGroup) =
        batterySettingsManager.openBatteryOptimizationSettings(activity, rootView)
}
