package de.solvaren.tracker

import android.app.Activity
import android.app.Application
import android.app.Notification
import app.tracker.SolvaRenImpl

/**
 * Entry point of this SDK.
 * Use [SolvaRen.getInstance] to receive a reference to this singleton.
 */
abstract class SolvaRen protected constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): SolvaRen {
            // Every call returns the instance held by SolvaRenImpl, so all callers share one
            // object.
            return SolvaRenImpl.getInstance()
        }
    }

    /**
     * Provides information about the version of this SDK.
     */
    abstract fun getVersion(): String

    /**
     * Notification that is shown while this SDK is active.
     */
    abstract var notification: Notification

    /**
     * Configure the SolvaRen token that defines which account is used
     * to send tracked data.
     */
    abstract var userToken: String?

    /**
     * Whether data transfer is restricted to WiFi only.
     */
    abstract var wifiOnlyDataTransfer: Boolean

    /**
     * True if this SDK is currently active and tracking.
     */
    abstract fun isTrackingActive(): Boolean

    /**
     * True if battery optimizations are currently enabled for this app.
     */
    abstract fun isBatteryOptimizationsEnabled(): Boolean

    /**
     * True if the systems power save mode is currently enabled.
     */
    abstract fun isPowerSaveModeEnabled(): Boolean

    /**
     * Initialize the SDK.
     *
     * @param [application]
     * @param [notification] this notification is shown while the SDK is active
     * @param [callback] to receive callbacks from the SDK
     */
    abstract fun initialize(application: Application, notification: Notification, callback: Callback)

    /**
     * Start tracking with SDK.
     */
    abstract fun start()

    /**
     * Stop tracking with SDK.
     */
    abstract fun stop()

    /**
     * Provides a set of permissions needed for the proper functionality
     * of this SDK.
     */
    abstract fun getRequiredPermissions(): List<String>

    /**
     * Determines which of the required permissions are not granted yet.
     */
    abstract fun getDeniedRequiredPermissions(): List<String>

    /**
     * True if the app currently holds all permissions required
     * by the SDK.
     */
    abstract fun hasRequiredPermissions(): Boolean

    /**
     * True if all location settings, like fine location tracking and
     * location services itself, are properly set.
     */
    abstract fun hasRequiredLocationSettings(): Boolean

    /**
     * Request location settings as needed by the SDK.
     *
     * @param [activity] to host the resolution
     * @param [requestCode] to be used for [Activity.onActivityResult]
     */
    abstract fun requestRequiredLocationSettings(activity: Activity, requestCode: Int)

    /**
     * Request removal of SolvaRen data.
     *
     * @param [callback] optional callback
     */
    abstract fun clearData(callback: (() -> Unit)?)

    /**
     * Single listener supplied at initialize; all SDK events, from locations to state changes,
     * reach it through onEvent, and the concrete subtype matches the event's type.
     */
    interface Callback {
        /**
         * This is the central callback of this SDK.
         * It provides information about events in time.
         *
         * @param [event] includes the data corresponding to its [Event.type]
         *
         * @see [Event.type]
         * @see [EventType]
         */
        fun onEvent(event: Event)
    }
}
