/*
 * Receives tracker events from SolvaRen through onEvent and mirrors them into the session, onto
 * the event bus as EnabledState, and into user notifications. It also starts and stops tracking on
 * request. startForeground initializes the tracker with a tracking notification and registers this
 * handler as the callback. The session's tracker-interrupted flag becomes true only on an
 * automatic stop; automatic start, explicit start and explicit stop all reset it to false. The
 * study's end date is checked when the user requests tracking and again on each transmission
 * event.
 */
package app.tracking2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.location.Location
import android.util.Log
import app.solvaren.SolvaRenManager
import org.greenrobot.eventbus.EventBus
import app.session.Session
import app.state.EnabledState
import app.storymap.DateUtils
import app.storymap.FeedbackMailer
import app.unconfirmeddays.UnconfirmedDaysWorkManager
import app.permissions.PermissionSettingsManager
import de.solvaren.epflpanel.R
import de.solvaren.tracker.AutoStartEvent
import de.solvaren.tracker.AutoStopEvent
import de.solvaren.tracker.BatteryOptimizationsChangedEvent
import de.solvaren.tracker.Event
import de.solvaren.tracker.LocationEvent
import de.solvaren.tracker.SolvaRen
import de.solvaren.tracker.PowerSaveModeChangedEvent
import de.solvaren.tracker.Reason
import de.solvaren.tracker.TransmissionEvent
import java.time.ZonedDateTime

/**
 * This class monitors all events sent by SolvaRen and adjusts its state and
 * saved properties in the app's session accordingly, such as the tracking
 * state and the time of the last tracked location. Also receives information
 * about issues with tracking and sends suitable notifications to the user.
 */
class TrackingEventHandler(
    private val application: Application,
    private val session: Session,
    private val eventBus: EventBus,
    private val unconfirmedDaysWorkManager: UnconfirmedDaysWorkManager,
    private val solvaRenProxy: SolvaRenManager,
    private val deviceInfo: DeviceInfo,
    private val notificationServiceManager: NotificationHelper,
    private val wifiEnabledReceiverManager: WifiStateMonitor,
    private val permissionSettingsManager: PermissionSettingsManager
) : SolvaRen.Callback {

    private var lastLocation: Location? = null

    /**
     * Cancels only the notification that matches the reason. Any other reason still clears the
     * interrupted flag and posts EnabledState(true).
     */
    private fun handleAutoStart(reason: Reason) {
        if (reason === Reason.LOCATION_SERVICE) {
            notificationServiceManager.cancelNotification(TrackingIssue.LOCATION_DEACTIVATED)
        } else if (reason === Reason.PERMISSION) {
            notificationServiceManager.cancelNotification(TrackingIssue.MISSING_REQUIRED_PERMISSION)
        }
        session.putBoolean(R.string.pref_key_tracker_interrupted, false)

        eventBus.post(EnabledState(true))
    }

    /**
     * Mirrors handleAutoStart. It notifies for location or permission reasons, then marks the
     * tracker interrupted and posts EnabledState(false).
     */
    private fun handleAutoStop(reason: Reason) {
        if (reason === Reason.LOCATION_SERVICE) {
            notificationServiceManager.notifyLocationDeactivated()
        } else if (reason === Reason.PERMISSION) {
            notificationServiceManager.notifyMissingPermission()
        }
        session.putBoolean(R.string.pref_key_tracker_interrupted, true)
        eventBus.post(EnabledState(false))
    }

    /**
     * The stored fix time is what handleTransmission later compares against the transmitted time
     * range.
     */
    private fun saveLocation(location: Location) {
        lastLocation = location
        session.putLong(R.string.pref_last_tracked_location_millis, location.time)
    }

    private fun handlePowerSaveMode(enabled: Boolean) {
        if (enabled) {
            notificationServiceManager.notifyPowerSaveModeEnabled()
        } else {
            notificationServiceManager.cancelNotification(TrackingIssue.POWER_SAVE_MODE_ENABLED)
        }
    }

    // Handles the results of transmissions
    private fun handleTransmission(event: TransmissionEvent) {
        // This runs before the result is inspected. Once the study has ended, every transmission
        // event, success or error, stops tracking and notifies, and a success is still recorded
        // afterwards.
        if (!isTrackingValid) {
            stopTracking()
            notificationServiceManager.notifyTrackingDisabled()
        }
        if (event is TransmissionEvent.Success) {
            session.putLong(R.string.pref_last_transmission_millis, event.timestamp)
            session.putLong(R.string.pref_last_transmitted_event_millis, event.trackedTo)
            val lastTrackedMillis =
                session.getLong(R.string.pref_last_tracked_location_millis, 0)
            // The bounds are inclusive. For example, trackedFrom 1000, trackedTo 5000 and a last
            // fix at 4200 stores 4200; the default 0 matches only when trackedFrom is 0.
            if (lastTrackedMillis in event.trackedFrom..event.trackedTo)
                session.putLong(R.string.pref_last_transmitted_location_millis, lastTrackedMillis)
        } else if (event is TransmissionEvent.Error) {
        }
    }

    /**
     * Keeps the WiFi state receiver registered exactly while the tracker reports itself active.
     */
    private fun updateWifiReceiver() {
        if (isSolvaRenRunning()) {
            wifiEnabledReceiverManager.register()
        } else {
            wifiEnabledReceiverManager.unregister()
        }
    }

    /**
     * The tracker is initialized first, so the WiFi-only setting and the receiver state are
     * applied to it afterwards.
     */
    @SuppressLint("RestrictedApi")
    fun startForeground() {
        val notification = notificationServiceManager.buildTrackingNotification()
        solvaRenProxy.initialize(application, notification, this)
        solvaRenProxy.setWifiOnlyDataTransfer(isWifiOnlyDataTransfer)
        updateWifiReceiver()
    }

    /**
     * @return False, if the tracking period of the study has ended.
     */
    val isTrackingValid: Boolean
        get() {
            // A missing validity record or end date counts as valid. An end equal to now is still
            // valid, because only isBefore rejects it; an end at 12:00 checked at 12:01 is
            // invalid.
            val trackingEndsAt = session.getTrackingValidity()?.data?.attributes?.trackingEndsAt
            if (trackingEndsAt != null) {
                val parsed =
                    DateUtils.parseZonedDateTime(trackingEndsAt)
                return !parsed.isBefore(ZonedDateTime.now())
            }
            return true
        }

    /**
     * A base permission request returns without retrying. An additional permission request passes
     * a callback that re-enters this method, so all checks run again. When both are granted, the
     * session must hold an access token response, or the non-null assertion throws.
     */
    fun requestTracking(activity: Activity) {
        if (isTrackingValid) {
            if (!permissionSettingsManager.hasBasePermissions()) {
                permissionSettingsManager.requestBasePermissions(activity)
            } else if (!permissionSettingsManager.hasAdditionalPermissions()) {
                permissionSettingsManager.requestAdditionalPermissions(activity) { requestTracking(activity) }
            } else {
                solvaRenProxy.setUserToken(session.getAccessTokenResponse()!!.accessToken)
                solvaRenProxy.start()
                session.putBoolean(R.string.pref_key_tracker_interrupted, false)
                eventBus.post(EnabledState(true))
                wifiEnabledReceiverManager.register()
                if (deviceInfo.supportsDozeMode()) {
                    unconfirmedDaysWorkManager.schedule()
                }
            }
        } else {
            stopTracking()
        }
    }

    /**
     * Resets the interrupted flag to false, so a stop by the user is not shown as an interruption.
     */
    fun stopTracking() {
        solvaRenProxy.stop()
        session.putBoolean(R.string.pref_key_tracker_interrupted, false)
        eventBus.post(EnabledState(false))
        wifiEnabledReceiverManager.unregister()
        if (deviceInfo.supportsDozeMode()) {
            unconfirmedDaysWorkManager.cancel()
        }
    }

    // Callback for each event sent by SolvaRen
    override fun onEvent(event: Event) {
        // Dispatches by event type. Events of any other type are only logged.
        Log.d("SOLVAREN", "onEvent: $event")
        if (event is AutoStartEvent) {
            handleAutoStart(event.reason)
        } else if (event is AutoStopEvent) {
            handleAutoStop(event.reason)
        } else if (event is LocationEvent) {
            saveLocation(event.location)
        } else if (event is TransmissionEvent) {
            handleTransmission(event)
        } else if (event is BatteryOptimizationsChangedEvent) {
            handleBatteryOptimizationChanged(event.isEnabled)
        } else if (event is PowerSaveModeChangedEvent) {
            handlePowerSaveMode(event.isEnabled)
        }
    }

    private fun handleBatteryOptimizationChanged(enabled: Boolean) {
    }

    fun clearTrackerData() {
        // Completion of the clearing is ignored by passing a callback that does nothing.
        solvaRenProxy.clearData(NoOpCallback)
    }

    fun isTrackerInterrupted(): Boolean {
        // Defaults to false when the flag has never been written.
        return session.getBoolean(R.string.pref_key_tracker_interrupted, false)
    }

    fun isSolvaRenRunning(): Boolean {
        return solvaRenProxy.isTrackingActive()
    }

    /**
     * Read from the session through FeedbackMailer. In the shown code it is consulted only by
     * startForeground.
     */
    val isWifiOnlyDataTransfer: Boolean
        /**
         * @return True, if data should only be transferred via WiFi.
         */
        get() = FeedbackMailer.isWifiTransferOnly(session)

    /**
     * Sets whether data is only transferred via WiFi.
     */
    fun setWifiOnlyDataTransfer(wifiOnly: Boolean) {
        // Forwards only to the tracker. The session value read by isWifiOnlyDataTransfer is not
        // changed here, so the next startForeground applies that session value again.
        solvaRenProxy.setWifiOnlyDataTransfer(wifiOnly)
    }

    /**
     * A singleton function object whose invoke does nothing, used as the clear-data callback.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() {}
    }
}
