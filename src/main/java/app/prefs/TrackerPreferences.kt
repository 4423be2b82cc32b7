package app.prefs

import android.app.Application
import app.store.SleepState
import de.solvaren.tracker.R
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking.Reason
import session.TrackerSession

/**
 * Access to some of the tracker internal shared preferences. Be cautious with edits or additions to
 * have a proper default value.
 *
 * @property trackingState Stored tracking state; reads as awake while tracking is active and the
 * stored state is the stopped one.
 * @property isWifiOnlyDataTransfer Indicates if on WiFi only network data should be transferred
 * @property interruptionReason The reason why tracking was interrupted.
 * @property connectivityStatus The stored connectivity status
 */
internal class TrackerPreferences(app: Application) : TrackerSession {

    /**
     * Null default means an unset token reads as null rather than an empty string.
     */
    override var accessToken: String? by StringPref(app, R.string.solvaren_pref_access_token, null)
    override var deviceId: String? by StringPref(app, R.string.solvaren_pref_device_id, null)
    override var encryptedDbPassphrase: String? by StringPref(
        app, R.string.solvaren_pref_encrypted_db_passphrase, null
    )

    // Tracking
    override var trackingState: SleepState by TrackingStatePref(
        app, R.string.solvaren_pref_tracking_state_id, SleepState.Stopped
    )
    /**
     * Also read by TrackingStatePref, where true turns a stored stopped state into awake.
     */
    override var isTrackingActive: Boolean by BooleanPref(app, R.string.solvaren_pref_tracking_active, false)
    override var isWifiOnlyDataTransfer: Boolean by BooleanPref(
        app, R.string.solvaren_pref_wifi_only_data_transfer, false
    )

    // Events
    override var eventBatchSequentialId: Long by LongPref(
        app, R.string.solvaren_pref_event_batch_sequential_id, 0L
    )
    /**
     * Null until a batch id is first stored.
     */
    override var eventBatchId: String? by StringPref(app, R.string.solvaren_pref_event_batch_id, null)

    // Current position
    override var currentLatitude: Double by DoublePref(app, R.string.solvaren_pref_current_latitude, 0.0)
    /**
     * Defaults of 0.0 cannot be told apart from a real stored position at 0,0.
     */
    override var currentLongitude: Double by DoublePref(app, R.string.solvaren_pref_current_longitude, 0.0)

    /**
     * Missing or unrecognised stored names read as UNKNOWN.
     */
    override var interruptionReason: Reason by InterruptionReasonPref(
        app, R.string.solvaren_pref_interruption_reason, Reason.UNKNOWN
    )

    /**
     * Missing or unrecognised stored names read as OTHER.
     */
    override var connectivityStatus: Connectivity.Status by ConnectivityStatusPref(
        app, R.string.solvaren_pref_connectivity_status, Connectivity.Status.OTHER
    )

    /**
     * Null means the value has never been recorded; setting null clears it again.
     */
    override var isBatteryOptimizationsEnabled: Boolean? by NullableBooleanPref(
        app, R.string.solvaren_pref_battery_optimizations_enabled, null
    )

    /**
     * Null means the value has never been recorded; setting null clears it again.
     */
    override var isPowerSaveModeEnabled: Boolean? by NullableBooleanPref(
        app, R.string.solvaren_pref_power_save_mode_enabled, null
    )

    /**
     * Zero until a transition time is first stored.
     */
    override var activityTransitionTimeNano: Long by LongPref(
        app, R.string.solvaren_pref_activity_transition_time_nano, 0L
    )

    // Worker versions
    override var trackerCheckerWorkerVersion: Int by IntPref(
        app, R.string.solvaren_pref_tracker_checker_worker_version, 0
    )

    /**
     * Zero until a worker version is first stored.
     */
    override var batteryCheckerWorkerVersion: Int by IntPref(
        app, R.string.solvaren_pref_battery_checker_worker_version, 0
    )

    /**
     * Zero until a worker version is first stored.
     */
    override var eventBatchTransmitterWorkerVersion: Int by IntPref(
        app, R.string.solvaren_pref_event_batch_transmitter_worker_version, 0
    )

    /**
     * Zero until a worker version is first stored.
     */
    override var locationCheckerWorkerVersion: Int by IntPref(
        app, R.string.solvaren_pref_location_checker_worker_version, 0
    )

}
