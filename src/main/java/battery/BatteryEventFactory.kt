package battery

import android.content.Intent
import android.os.BatteryManager
import de.solvaren.tracker.internal.core.events.batch.Battery
import de.solvaren.tracker.internal.core.events.batch.BatterySettings
import device.state.PowerStateChecker

/**
 * Builds the battery events from the sticky battery broadcast and the power settings.
 */
class BatteryEventFactory(private val powerStateChecker: PowerStateChecker) {

    fun createBattery(timestamp: Long, batteryIntent: Intent): Battery {
        val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // For example, level 45 with scale 90 gives 50.0. A missing extra or a scale of 0 gives
        // -1, which also avoids dividing by zero.
        val percent = if (level >= 0 && scale > 0) level * 100f / scale else -1f
        // FULL counts as charging. Any other status, including a missing one (-1), is reported as
        // not charging.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        return Battery(timestamp, percent, charging)
    }

    /**
     * Reads the current power state at call time, not from any broadcast.
     */
    fun createSettings(timestamp: Long): BatterySettings = BatterySettings(
        timestamp,
        powerStateChecker.needsBatteryOptimizationExemption(),
        powerStateChecker.isPowerSaveModeOn(),
    )
}
