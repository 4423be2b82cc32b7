package app.tracking2

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.solvaren.SolvaRenManager
import com.google.android.material.snackbar.Snackbar
import de.solvaren.epflpanel.R
import timber.log.Timber

/**
 * Checks if battery optimizations are enabled and provides functions to lead
 * the user to a screen, where he can disable them.
 */
class BatteryOptimizationHelper(
    private val application: Application,
    private val solvaRenProxy: SolvaRenManager
) {
    /**
     * @return True, if Battery optimizations are active or the manufacturer
     * specific settings should be shown.
     */
    fun needsBatteryOptimizationSettings(): Boolean {
        // A device counts as needing settings either when the tracker reports battery
        // optimizations enabled or when an OEM autostart screen exists, even if the optimizations
        // are already off.
        return solvaRenProxy.isBatteryOptimizationsEnabled() || shouldShowOemSettings(application)
    }

    /**
     * @return True, if the power save mode is enabled.
     */
    fun isPowerSaveModeEnabled(): Boolean =
        solvaRenProxy.isPowerSaveModeEnabled()

    /**
     * Opens the settings to exclude the app from battery optimization or opens
     * Autostart settings on special OEM devices. Does nothing if the settings
     * for the current configuration could not be found or are not needed.
     *
     * @param activity The activity to be used for opening the setting.
     * @param rootView The root view for displaying Snackbars.
     */
    fun openBatteryOptimizationSettings(activity: Activity, rootView: ViewGroup) {
        // OEM autostart screens take priority over the standard Android screen whenever this
        // device's manufacturer is listed and one of its screens resolves.
        if (shouldShowOemSettings(activity)) {
            openOemSettings(activity, rootView)
        } else {
            openBatterySettings(activity, rootView)
        }
    }

    /**
     * Open the Android battery optimization settings.
     */
    private fun openBatterySettings(activity: Activity, rootView: ViewGroup) {
        // Unlike the OEM path, the standard screen is opened only while the settings are still
        // needed, so calling this with nothing to change has no effect.
        if (!needsBatteryOptimizationSettings()) return

        val availableIntents = listOf(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        startOrShowError(activity, rootView, availableIntents)
    }

    /**
     * Open the auto start battery settings of the manufacturer.
     */
    private fun openOemSettings(activity: Activity, rootView: ViewGroup) {
        // Only resolvable intents are tried, which keeps the error snackbar for cases where a
        // screen was found but could not be started.
        val availableIntents = getResolvableIntents(activity)
        // An empty list means no OEM screen is installed, so no snackbar is shown.
        if (availableIntents.isEmpty()) return
        startOrShowError(activity, rootView, availableIntents)
    }

    /**
     * Start the first intent that does not throw an exception.
     *
     * @return True, if one of the intent could be started.
     */
    private fun tryStartIntents(activity: Activity, availableIntents: List<Intent>): Boolean {
        for (intent in availableIntents) {
            try {
                // The request code 200 is passed with every intent and is not read anywhere in
                // this class.
                activity.startActivityForResult(intent, 200)
                // Stops at the first intent that starts, so list order decides which OEM screen
                // the user sees.
                return true
            } catch (exception: Exception) {
                // Only a missing activity or a denied permission moves on to the next intent; any
                // other exception propagates to the caller.
                if (exception !is ActivityNotFoundException && exception !is SecurityException) {
                    throw exception
                }

                Timber.e(exception, "Error opening Battery Optimization Settings")
            }
        }
        return false
    }

    /**
     * Shows the snackbar only after every intent in the list has failed to start.
     */
    private fun startOrShowError(activity: Activity, rootView: View, availableIntents: List<Intent>) {
        if (!tryStartIntents(activity, availableIntents)) {
            showErrorSnackbar(rootView)
        }
    }

    /**
     * Show a snackbar to the user telling him that the battery optimizations
     * settings could not be opened.
     */
    private fun showErrorSnackbar(rootView: View) {
        Snackbar
            .make(rootView, R.string.error_displaying_battery_optimization_settings,
                Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * @return True, if the current device should show the manufacturer specific
     * battery settings.
     */
    private fun shouldShowOemSettings(context: Context): Boolean {
        // Both conditions must hold: a listed manufacturer without any installed screen falls back
        // to the standard settings.
        return isOemDevice() && getResolvableIntents(context).isNotEmpty()
    }

    /**
     * Keeps the order of OEM_SETTINGS_INTENTS, which tryStartIntents relies on.
     */
    private fun getResolvableIntents(context: Context): List<Intent> {
        val availableIntents = arrayListOf<Intent>()

        for (intent in OEM_SETTINGS_INTENTS) {
            if (isResolvable(context, intent)) availableIntents.add(intent)
        }

        return availableIntents
    }

    /**
     * @return True, if the current device is from a manufacturer that might have
     * one or multiple privileged battery optimization settings screen.
     */
    private fun isOemDevice(): Boolean {
        // Compared without case, so "Xiaomi" and "XIAOMI" both match.
        return OEM_MANUFACTURERS.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }
    }

    /**
     * @return True, if the given [intent] can be resolved to an Activity.
     */
    private fun isResolvable(context: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY limits matches to activities that accept implicit starts the way
        // startActivity launches them.
        val resolvedInfoList = context.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolvedInfoList.size > 0
    }

    private object OemIntents {
        fun createComponentIntent(packageName: String, className: String): Intent {
            return Intent()
                .setComponent(ComponentName(packageName, className))
        }
    }

    companion object {
        /**
         * Entries are lowercase, but matching ignores case.
         */
        private val OEM_MANUFACTURERS = listOf("huawei", "honor", "samsung", "oneplus", "xiaomi",
            "asus", "nokia", "lenovo", "oppo", "sony", "letv")

        /**
         * Intents for opening the autostart settings of OEM Android versions.
         */
        private val OEM_SETTINGS_INTENTS = listOf(
            // Xiaomi - MIUI
            OemIntents.createComponentIntent("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            // LeEco
            OemIntents.createComponentIntent(
                "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity"
            ),
            // Huawei
            OemIntents.createComponentIntent("com.huawei.systemmanager",
                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
            // Huawei
            OemIntents.createComponentIntent("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            // Huawei
            OemIntents.createComponentIntent("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            // Oppo
            OemIntents.createComponentIntent("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            // Oppo
            OemIntents.createComponentIntent("com.coloros.safecenter",
                "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            // Oppo
            OemIntents.createComponentIntent("com.oppo.safe",
                "com.oppo.safe.permission.startup.StartupAppListActivity"),
            // iQOO
            OemIntents.createComponentIntent("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            // iQOO
            OemIntents.createComponentIntent("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
            // Vivo
            OemIntents.createComponentIntent("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            // OnePlus
            OemIntents.createComponentIntent("com.oneplus.security",
                "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"),
            OemIntents.createComponentIntent("com.evenwell.powersaving.g3",
                "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"),
            // Asus
            OemIntents.createComponentIntent("com.asus.mobilemanager",
                "com.asus.mobilemanager.powersaver.PowerSaverSettings"),
            // Asus
            OemIntents.createComponentIntent("com.asus.mobilemanager",
                "com.asus.mobilemanager.autostart.AutoStartActivity"),
            // Asus
            OemIntents.createComponentIntent("com.asus.mobilemanager",
                "com.asus.mobilemanager.entry.FunctionActivity").apply {
                // This screen needs the data URI as well as the component to open the autostart
                // page.
                data = Uri.parse("mobilemanager://function/entry/AutoStart")
            }
        )
    }
}
