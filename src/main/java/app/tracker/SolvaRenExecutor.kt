/*
 * Adapts the public tracker API onto a set of injected managers and relays internal bus events to
 * the host's callback. Query and setter methods delegate one-to-one. initialize wires things up in
 * a fixed order: it stores the notification and callback, optionally posts a ready event,
 * registers on the bus, then sets up tracking state and starts the location-mode receiver. Bus
 * handlers run on the main thread and wrap each bus event into a public event for the callback. A
 * token change is remembered and turned into one deferred transmission on the next start.
 */
package app.tracker

import android.app.Activity
import android.app.Notification
import android.util.Log
import device.state.PowerStateChecker
import app.device.UserAgentProvider
import app.events.AutoStartBusEvent
import app.events.AutoStopBusEvent
import app.events.BatterySettingsChangedBusEvent
import app.events.LocationBusEvent
import startup.ReadyEvent
import startup.ReadyListener
import app.events.SafeEventBus
import app.events.TransmissionBusEvent
import device.state.LocationSettingsChecker
import device.state.LocationModeReceiverRegistrar
import messaging.Messenger
import notification.NotificationServiceManager
import device.state.PermissionChecker
import database.TrackerDatabase
import tracker.notification.NotificationController
import app.services.ServiceRegistry
import app.tracking.TrackingStateController
import workers.EventBatchTransmitterWorkManager
import workers.OnDemandTransmitterWorkManager
import de.solvaren.tracker.AutoStartEvent
import de.solvaren.tracker.AutoStopEvent
import de.solvaren.tracker.BatteryOptimizationsChangedEvent
import de.solvaren.tracker.LocationEvent
import de.solvaren.tracker.SolvaRen
import de.solvaren.tracker.PowerSaveModeChangedEvent
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bridges the public SolvaRen API to internal managers and turns bus events into callback events.
 */
class SolvaRenExecutor(
    private val eventBatchTransmitterWorkManager: EventBatchTransmitterWorkManager,
    private val onDemandTransmitterWorkManager: OnDemandTransmitterWorkManager,
    private val notificationServiceManager: NotificationServiceManager,
    private val batterySettingsManager: PowerStateChecker,
    private val locationServiceReceiverManager: LocationModeReceiverRegistrar,
    private val locationServiceManager: LocationSettingsChecker,
    private val permissionManager: PermissionChecker,
    private val stateController: TrackingStateController,
    private val trackerDatabase: TrackerDatabase,
    private val eventBus: SafeEventBus,
    private val identifier: UserAgentProvider,
    private val messenger: Messenger,
    private val settingsManager: NotificationController,
    contextProvider: ServiceRegistry
) {
    companion object

    /**
     * Runs clearData on the main context. The SupervisorJob keeps one failed launch from
     * cancelling the scope, so later launches still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + contextProvider.mainContext)
    /**
     * Set when setUserToken stores a different token and cleared by start once it schedules a
     * transmission. Several token changes between two starts therefore yield only one
     * transmission.
     */
    private var pendingTokenSync = false

    /**
     * Assigned in initialize before the bus registration. A handler reached before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var callback: SolvaRen.Callback

    fun getDeniedRequiredPermissions(): List<String> {
        return permissionManager.getMissingPermissions()
    }

    fun getUserToken(): String? {
        return identifier.token
    }

    fun setUserToken(value: String?) {
        // An equal token, including null after null, returns early and flags no sync. For example,
        // setting "a" twice marks the sync as pending only once.
        if (getUserToken() == value) return
        identifier.updateToken(value)
        pendingTokenSync = true
    }

    fun getNotification(): Notification {
        return settingsManager.getNotification()
    }

    fun setNotification(value: Notification) {
        settingsManager.setNotification(value)
    }

    fun getRequiredPermissions(): List<String> {
        return permissionManager.requiredPermissions()
    }

    fun getVersion(): String {
        return identifier.buildUserAgent().sdkVersion
    }

    fun getWifiOnlyDataTransfer(): Boolean {
        // The Wi-Fi-only flag is read from the same controller that holds the notification.
        return settingsManager.isEnabled()
    }

    fun hasRequiredLocationSettings(): Boolean {
        return locationServiceManager.isLocationEnabled
    }

    fun setWifiOnlyDataTransfer(value: Boolean) {
        settingsManager.setEnabled(value)
    }

    fun hasRequiredPermissions(): Boolean {
        return permissionManager.hasRequiredPermissions()
    }

    fun isBatteryOptimizationsEnabled(): Boolean {
        return batterySettingsManager.needsBatteryOptimizationExemption()
    }

    fun isPowerSaveModeEnabled(): Boolean {
        return batterySettingsManager.isPowerSaveModeOn()
    }

    fun isTrackingActive(): Boolean {
        return stateController.isTrackingActive()
    }

    fun initialize(
        notification: Notification,
        callback: SolvaRen.Callback,
        readyListener: ReadyListener? = null
    ) {
        settingsManager.setNotification(notification)
        this.callback = callback
        // Only when a listener is given is a ReadyEvent posted through the messenger, and it
        // carries that listener.
        if(readyListener != null) {
            messenger.post(ReadyEvent(readyListener))
        }
        notificationServiceManager.setNotification(notification)
        // Registration comes after the callback is assigned, so any handler invoked from here on
        // finds it set.
        eventBus.registerSafely(this)
        stateController.init()
        locationServiceReceiverManager.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoStartTrackingEvent(autoStartBusEvent: AutoStartBusEvent) {
        val event = AutoStartEvent(autoStartBusEvent.reason)
        callback.onEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoStopTrackingEvent(autoStopBusEvent: AutoStopBusEvent) {
        val event = AutoStopEvent(autoStopBusEvent.reason)
        callback.onEvent(event)
    }

    /**
     * Each of the two nullable fields is forwarded only when it is set. When both are set, the
     * battery-optimization event goes out before the power-save one. When neither is set, the
     * callback is not called at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatterySettingsChangedEvent(batterySettingsChangedEvent: BatterySettingsChangedBusEvent) {
        // Dispatch battery optimization change event
        batterySettingsChangedEvent.isBatteryOptimizationsEnabled?.let {
            val batteryOptimizationsChangedEvent = BatteryOptimizationsChangedEvent(it)
            callback.onEvent(batteryOptimizationsChangedEvent)
        }

        // Dispatch power save mode change event
        batterySettingsChangedEvent.isPowerSaveModeEnabled?.let {
            val powerSaveModeChangedEvent = PowerSaveModeChangedEvent(it)
            callback.onEvent(powerSaveModeChangedEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(locationEvent: LocationBusEvent) {
        val event = LocationEvent(locationEvent.location)
        callback.onEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransmittedEvent(transmissionEvent: TransmissionBusEvent) {
        // The transmission object is handed to the callback as it is, without being wrapped in a
        // new event type.
        val event = transmissionEvent.transmission
        callback.onEvent(event)
    }

    fun start() {
        // A missing token only logs a warning, and tracking still resumes below.
        if (getUserToken() == null) {
            Log.w("SolvaRen", "The user token has not been specified.")
        }

        // The FORCE reason is used both for this resume and for the pause in stop.
        stateController.resumeTracking(ToggleTracking.Reason.FORCE)

        // Schedule an on-demand transmission if the user token changed
        if (pendingTokenSync) {
            // Scheduled as non-immediate, after tracking has resumed, and once per pending token
            // change.
            onDemandTransmitterWorkManager.addOnDemandTransmitWork(isImmediate = false, 1)
            pendingTokenSync = false
        }
    }

    fun clearData(onComplete: (() -> Unit)?) {
        // Returns at once, and the steps below run later on the main context in order. Tracking is
        // paused first, then queued batch work is cancelled, then stored events and transmissions
        // are deleted. onComplete runs last, and only if it is non-null.
        coroutineScope.launch {
            stop()
            eventBatchTransmitterWorkManager.cancelAll()
            trackerDatabase.clearEvents()
            trackerDatabase.clearTransmissions()
            onComplete?.invoke() // Call the completion callback
        }
    }

    fun requestRequiredLocationSettings(activity: Activity, requestCode: Int) {
        locationServiceManager.checkLocationSettings(activity, requestCode)
    }

    fun stop() {
        stateController.pauseTracking(ToggleTracking.Reason.FORCE)
    }
}
