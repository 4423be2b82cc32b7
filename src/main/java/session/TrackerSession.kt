/*
 * Mutable session state shared across tracker components. The transition tracker keeps the
 * timestamp of the last handled transition here, so a repeated event is skipped even when it
 * arrives in a later delivery.
 */
package session

import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import app.store.SleepState

interface TrackerSession {

    var accessToken: String?

    var deviceId: String?

    var encryptedDbPassphrase: String?

    var trackingState: SleepState

    var isTrackingActive: Boolean

    var isWifiOnlyDataTransfer: Boolean

    var eventBatchSequentialId: Long

    var eventBatchId: String?

    var currentLatitude: Double

    var currentLongitude: Double

    var interruptionReason: ToggleTracking.Reason

    var connectivityStatus: Connectivity.Status

    /**
     * Nullable, so an unknown setting can be told apart from enabled or disabled.
     */
    var isBatteryOptimizationsEnabled: Boolean?

    var isPowerSaveModeEnabled: Boolean?

    var activityTransitionTimeNano: Long

    var trackerCheckerWorkerVersion: Int

    var batteryCheckerWorkerVersion: Int

    var eventBatchTransmitterWorkerVersion: Int

    var locationCheckerWorkerVersion: Int
}
