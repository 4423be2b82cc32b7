/*
 * Drives onboarding by building the page list for this device and tracking the current page index
 * as LiveData stored in the session. It also gives the page fragments their button labels and
 * permission checks. Each check method either advances at once when its condition already holds or
 * hands the request to a manager. Some of those requests advance later through a callback.
 * nextPage writes the index to the session before publishing it, and loadSavedPage reads it back,
 * so onboarding resumes where it stopped. finishOnboarding stores a finished flag and then
 * publishes finished.
 */
package onboarding

import android.app.Activity
import android.content.Intent
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tracking2.BatteryOptimizationHelper
import app.tracking2.DeviceInfo
import app.tracking2.WebViewHelper
import de.solvaren.epflpanel.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permissions.PermissionSettingsManager
import app.session.Session

class OnboardingViewModel(
    private val session: Session,
    private val permissionSettingsManager: PermissionSettingsManager,
    private val batterySettingsManager: BatteryOptimizationHelper,
    private val webBrowserManager: WebViewHelper,
    private val deviceInfo: DeviceInfo
) : ViewModel() {
    
    /**
     * Starts at the saved index, or 0 when none was stored.
     */
    val selectedPage = MutableLiveData<Int>(loadSavedPage())
    
    private val finishedState = MutableLiveData(false)
    val finished: MutableLiveData<Boolean> get() = finishedState
    
    val pages: List<OnboardingPage> = createPages()
    
    /**
     * The order of adds is the page order. When both version checks are false and crash reporting
     * is already on, the list has 5 pages: welcome, location settings, location permission,
     * battery, finish. When every condition holds, it has 8.
     */
    private fun createPages(): List<OnboardingPage> {
        val result = mutableListOf<OnboardingPage>()
        result.add(OnboardingPage.WelcomePage)
        result.add(OnboardingPage.LocationSettingsPage)
        result.add(OnboardingPage.LocationPermissionPage)
        
        if (deviceInfo.isAtLeastAndroid10()) result.add(OnboardingPage.ActivityPermissionPage)
        if (deviceInfo.isAtLeastAndroid13()) result.add(OnboardingPage.NotificationPermissionPage)
        
        result.add(OnboardingPage.BatteryOptimizationPage)
        
        // The crash reports page is shown only when crash reporting is still off and notification
        // channels are supported.
        if (deviceInfo.supportsNotificationChannels() && !session.isCrashReportingEnabled()) result.add(OnboardingPage.CrashReportsPage)
        result.add(OnboardingPage.FinishPage)
        
        return result
    }
    
    private fun loadSavedPage(): Int {
        return session.getInt(R.string.pref_onboarding_selected_page_number, 0)
    }
    
    /**
     * These getters run the permission check again on every read, so each label follows the
     * current grant state.
     */
    val batteryButtonText: Int get() = batteryButtonText(isBatteryExempt())
    val locationButtonText: Int get() = actionButtonText(hasLocationPermission())
    val backgroundButtonText: Int get() = actionButtonText(hasBackgroundPermission())
    val notificationButtonText: Int get() = actionButtonText(hasNotificationPermission())
    val storageButtonText: Int get() = actionButtonText(hasStoragePermission())
    
    /**
     * The label choice is the reverse of the permission labels: true from isBatteryExempt gives
     * the battery optimization button text.
     */
    private fun batteryButtonText(exempt: Boolean): Int = if (exempt) {
        R.string.onboarding_battery_optimization_button
    } else {
        R.string.onboarding_ok_understood
    }
    
    private fun actionButtonText(granted: Boolean): Int = if (granted) {
        R.string.onboarding_ok_understood
    } else {
        R.string.onboarding_enable
    }
    
    /**
     * Does nothing while no page is selected. The index is not capped against the size of pages.
     */
    fun nextPage() {
        val currentPage = selectedPage.value ?: return
        val nextPage = currentPage + 1
        // The index is stored before it is published, so the saved page is already current when
        // observers react.
        session.putInt(R.string.pref_onboarding_selected_page_number, nextPage)
        selectedPage.setValue(nextPage)
    }
    
    /**
     * Returns whatever needsBatteryOptimizationSettings reports, and checkBatteryOptimization and
     * batteryButtonText branch on that value.
     */
    fun isBatteryExempt() = batterySettingsManager.needsBatteryOptimizationSettings()
    
    fun hasLocationPermission() = permissionSettingsManager.hasLocationPermission()
    
    /**
     * Both background and fine location are required, so background alone does not count as
     * granted.
     */
    fun hasBackgroundPermission() = permissionSettingsManager.hasBackgroundLocationPermission() && permissionSettingsManager.hasFineLocationPermission()
    
    fun hasNotificationPermission() = permissionSettingsManager.hasNotificationPermission()
    
    fun hasStoragePermission() = permissionSettingsManager.hasStoragePermission()
    
    fun openFaq(activity: Activity) {
        webBrowserManager.openPath(activity, R.string.uri_path_faq)
    }
    
    fun finishOnboarding() {
        session.putBoolean(R.string.pref_onboarding_finished, true)
        finishedState.setValue(true)
    }
    
    fun checkForegroundLocationPermission(activity: Activity) {
        if (hasLocationPermission()) {
            nextPage()
        } else {
            // The callback advances without checking the permission again.
            permissionSettingsManager.requestLocationPermission(activity) { nextPage() }
        }
    }
    
    fun checkBatteryOptimization(activity: Activity, rootView: ViewGroup) {
        // When true, this only opens the settings and stays on the page, so the user taps again to
        // move on.
        if (!isBatteryExempt()) {
            nextPage()
        } else {
            batterySettingsManager.openBatteryOptimizationSettings(activity, rootView)
        }
    }
    
    fun checkLocationPermissions(activity: Activity) {
        if (hasBackgroundPermission()) {
            nextPage()
        } else {
            // The grant can be reported late, so the callback checks once more after 100 ms and
            // advances only once both background and fine location are reported. A denial leaves
            // the page for another tap.
            permissionSettingsManager.requestBackgroundLocationPermission(activity) {
                // viewModelScope runs on the main thread, which setValue in nextPage needs, and it
                // cancels the delayed check once the ViewModel is cleared.
                viewModelScope.launch {
                    if (hasBackgroundPermission()) {
                        nextPage()
                    } else {
                        // Checks again after a short delay, in case the grant is reported late
                        delay(100L)
                        if (hasBackgroundPermission()) nextPage()
                    }
                }
            }
        }
    }
    
    fun checkNotificationPermissions(activity: Activity) {
        if (hasNotificationPermission()) {
            nextPage()
        } else {
            // No callback is passed, so this call never advances. A later tap after the grant
            // takes the first branch.
            permissionSettingsManager.requestNotificationPermission(activity)
        }
    }
    
    fun checkStoragePermissions(activity: Activity) {
        if (hasStoragePermission()) {
            nextPage()
        } else {
            // nextPage is given as both callbacks, so the page advances whichever one the manager
            // invokes.
            permissionSettingsManager.requestStoragePermission(activity, ::nextPage, ::nextPage)
        }
    }
    
    /**
     * The background-location page: asks for background and fine location, like
     * [checkLocationPermissions].
     */
    fun checkBackgroundPermissions(activity: Activity) = checkLocationPermissions(activity)

    /**
     * Explains battery optimisation on its own screen.
     */
    fun showBatteryInfo(activity: Activity) {
        activity.startActivity(Intent(activity, BatteryOptimizationActivity::class.java))
    }

    /**
     * Turns crash reporting on and moves forward only one page, not to the end of onboarding.
     */
    fun skipOnboarding() {
        session.setCrashReportingEnabled(true)
        nextPage()
    }
    
    companion object
}
