/*
 * Gathers device, permission, network, tracking and session state for a debug screen, and passes
 * the screen's actions on to the tracking, session and account helpers. The constructor registers
 * on the event bus and seeds most LiveData fields from current state. onCleared unregisters, so
 * the bus holds this instance only while the ViewModel is alive. Setters write the new value to
 * its store first and then publish it, and EventBus tracking-state events update trackingEnabled.
 * debugInfo and emailSubject are rebuilt on every read, not cached.
 */
package app.debug

import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.accountdeletion.logic.AccountDeletionRepository
import org.greenrobot.eventbus.EventBus
import app.session.Session
import app.permissions.PermissionSettingsManager
import app.state.EnabledState
import app.storymap.FeedbackMailer
import app.tracking2.BatteryOptimizationHelper
import app.tracking2.DeviceInfo
import app.tracking2.NetworkChecker
import app.tracking2.TrackingEventHandler
import de.solvaren.epflpanel.R
import org.greenrobot.eventbus.Subscribe

class DebugInfoViewModel(
    private val session: Session,
    private val eventBus: EventBus,
    private val deviceInfo: DeviceInfo,
    private val trackerManager: TrackingEventHandler,
    private val batterySettingsManager: BatteryOptimizationHelper,
    private val permissionSettingsManager: PermissionSettingsManager,
    private val networkManager: NetworkChecker,
    private val accountManager: AccountDeletionRepository,
    private val resources: Resources
) : ViewModel() {

    val userEmail = MutableLiveData<String>()

    val trackingEnabled = MutableLiveData<Boolean>()

    val wifiOnly = MutableLiveData<Boolean>()

    val crashReportsEnabled = MutableLiveData<Boolean>()

    val debugBuild = MutableLiveData<Boolean>()

    /**
     * Not seeded in init, so it holds null until refreshBatteryStatus runs.
     */
    val batteryOptimized = MutableLiveData<Boolean>()

    /**
     * Writes through .value, which LiveData only allows on the main thread, so the ViewModel must
     * be constructed there.
     */
    init {
        eventBus.register(this)
        userEmail.value = session.getString(R.string.user_email, "")
        trackingEnabled.value = trackerManager.isSolvaRenRunning()
        wifiOnly.value = trackerManager.isWifiOnlyDataTransfer
        crashReportsEnabled.value = session.isCrashReportingEnabled()
        debugBuild.value = deviceInfo.supportsNotificationChannels()
    }

    val debugInfo: Map<String, String>
        get() = collectDebugInfo()

    val emailSubject: String
        get() = buildEmailSubject()

    /**
     * Every value is queried live on each call. mapOf keeps insertion order, so any report built
     * by iterating this map lists the entries in the order written here.
     */
    private fun collectDebugInfo(): Map<String, String> {
        return mapOf(
            "user" to session.getString(R.string.user_email, ""),
            "device" to "${deviceInfo.manufacturer} ${deviceInfo.model}",
            "android version" to deviceInfo.osVersion,
            "app version" to deviceInfo.versionName,
            "app flavor" to deviceInfo.getFlavor(),
            "sdk version" to deviceInfo.sdkVersion,
            "tracking" to describeEnabled(trackerManager.isSolvaRenRunning()),
            "interrupted" to trackerManager.isTrackerInterrupted().toString(),
            "location services" to describeEnabled(permissionSettingsManager.isLocationServicesEnabled()),
            "location permission" to describeLocationPermission(
                permissionSettingsManager.isLocationGranted(),
                permissionSettingsManager.isBackgroundLocationGranted()
            ),
            "activity permission" to describeGranted(permissionSettingsManager.isActivityGranted()),
            "notification permission" to describeGranted(permissionSettingsManager.isNotificationGranted()),
            "battery optimizations" to describeEnabled(batterySettingsManager.needsBatteryOptimizationSettings()),
            "power save mode" to describeEnabled(batterySettingsManager.isPowerSaveModeEnabled()),
            "allow wifi data transfer only" to describeEnabled(FeedbackMailer.isWifiTransferOnly(session)),
            "last tracked location" to session.lastTrackedLocation(),
            "last transmission" to session.lastTransmission(),
            "last transmitted event" to session.lastTransmittedEvent(),
            "last transmitted location" to session.lastTransmittedLocation(),
            "mobile data network" to describeConnected(networkManager.isCellular()),
            "wifi network" to describeConnected(networkManager.isWifi()),
            "last time connected to wifi" to session.lastWifiConnection(networkManager.isWifi()),
            "crash reports" to describeEnabled(session.isCrashReportingEnabled())
        )
    }

    private fun describeEnabled(enabled: Boolean): String {
        return if (enabled) "enabled" else "disabled"
    }

    private fun describeConnected(connected: Boolean): String {
        return if (connected) "connected" else "disconnected"
    }

    private fun describeGranted(granted: Boolean): String {
        return if (granted) "granted" else "denied"
    }

    /**
     * The background grant only counts together with the base grant: (true, true) gives "always",
     * (true, false) "while in use", and (false, true) "denied".
     */
    private fun describeLocationPermission(hasLocationPermission: Boolean, hasAlwaysPermission: Boolean): String {
        return when {
            hasLocationPermission && hasAlwaysPermission -> "always"
            hasLocationPermission -> "while in use"
            else -> "denied"
        }
    }

    fun signOut() = accountManager.clearSession()

    fun startTracking(activity: Activity) {
        trackerManager.requestTracking(activity)
    }

    /**
     * The preference is stored before the tracker is told, and only then is the LiveData refreshed
     * from the tracker.
     */
    fun setWifiOnly(wifi: Boolean) {
        session.setBoolean(R.string.pref_allow_wifi_transfer_only, wifi)
        trackerManager.setWifiOnlyDataTransfer(wifi)
        // wifiOnly shows the wifi-only setting read back from the session after the preference
        // changes, not the raw flag passed in.
        wifiOnly.value = trackerManager.isWifiOnlyDataTransfer
    }

    /**
     * Unlike setWifiOnly, this publishes the passed flag directly instead of reading it back.
     */
    fun setCrashReportsEnabled(enable: Boolean) {
        session.setCrashReportingEnabled(enable)
        crashReportsEnabled.value = enable
    }

    fun stopTracking() = trackerManager.stopTracking()

    /**
     * EventBus calls this for each posted EnabledState while this instance is registered.
     */
    @Subscribe
    fun onEvent(event: EnabledState) {
        val newValue = event.isOn
        val oldValue = trackingEnabled.value
        // Only publish when the tracking state actually changed
        if (oldValue != newValue) {
            trackingEnabled.value = newValue
        }
    }

    /**
     * Publishes unconditionally, unlike onEvent, so observers are notified even when the value has
     * not changed.
     */
    fun refreshTrackingState() {
        trackingEnabled.value = trackerManager.isSolvaRenRunning()
    }

    /**
     * Pairs with the register call in init. Without it, the bus would keep delivering events to a
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    /**
     * postValue, unlike the .value writes elsewhere, may be called from a background thread.
     * Observers get the value later, on the main thread.
     */
    fun refreshBatteryStatus() {
        val enabled = batterySettingsManager.needsBatteryOptimizationSettings()
        batteryOptimized.postValue(enabled)
    }

    /**
     * Fills the subject format resource with the app name from deviceInfo.
     */
    private fun buildEmailSubject(): String = resources.getString(R.string.debug_email_subject, deviceInfo.appName)
}
