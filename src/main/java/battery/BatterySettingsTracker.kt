package battery

import android.app.Application
import android.content.IntentFilter
import android.os.PowerManager
import app.events.BatterySettingsChangedBusEvent
import app.events.SafeEventBus
import device.state.PowerStateChecker
import javax.inject.Provider
import session.TrackerSession

/**
 * Watches battery optimizations and power save mode; a change against the values kept in the
 * session is posted as BatterySettingsChangedBusEvent (unchanged values are null).
 */
class BatterySettingsTracker(
    private val application: Application,
    private val session: TrackerSession,
    private val eventBus: SafeEventBus,
    private val powerStateChecker: PowerStateChecker,
    private val receiverProvider: Provider<BatterySettingsReceiver>,
) {
    private var receiver: BatterySettingsReceiver? = null

    /**
     * The receiver is registered only once. A repeated start() reuses it but still runs check(),
     * so the values are compared again on every start.
     */
    fun start() {
        if (receiver == null) {
            val created = receiverProvider.get()
            // Only power save mode changes arrive by broadcast. A change to battery optimizations
            // is seen only when check() runs.
            application.registerReceiver(created, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
            receiver = created
        }
        check()
    }

    fun stop() {
        // Unregisters only if registered, so calling stop() twice or before start() does not reach
        // unregisterReceiver with an unregistered receiver.
        receiver?.let { application.unregisterReceiver(it) }
        receiver = null
    }

    /**
     * Synchronized so that calls from start() and from the receiver cannot interleave their
     * read-compare-write on the session values.
     */
    @Synchronized
    fun check() {
        val batteryOptimizations = powerStateChecker.needsBatteryOptimizationExemption()
        val powerSaveMode = powerStateChecker.isPowerSaveModeOn()
        // Keeps the new value only if it differs from the stored one. For example, stored false
        // and read true gives true, while stored true and read true gives null.
        val changedOptimizations = batteryOptimizations.takeIf { it != session.isBatteryOptimizationsEnabled }
        val changedPowerSave = powerSaveMode.takeIf { it != session.isPowerSaveModeEnabled }
        // The session is updated before posting, so a listener that reads it sees the new values.
        session.isBatteryOptimizationsEnabled = batteryOptimizations
        session.isPowerSaveModeEnabled = powerSaveMode
        // Nothing is posted when both values are unchanged. Otherwise an unchanged field is
        // carried as null.
        if (changedOptimizations != null || changedPowerSave != null) {
            eventBus.postEvent(BatterySettingsChangedBusEvent(changedOptimizations, changedPowerSave))
        }
    }
}
