package battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import debug.Debugger
import eventbus.TrackerComponentHolder
import javax.inject.Inject

/**
 * Told when the power save mode changes; lets the battery-settings tracker compare and report.
 */
class BatterySettingsReceiver : BroadcastReceiver() {

    @Inject
    lateinit var batterySettingsTracker: BatterySettingsTracker

    @Inject
    lateinit var debugger: Debugger

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection must come before any field use, or the lateinit fields throw. It runs again on
        // every broadcast.
        TrackerComponentHolder.instance.inject(this)
        // intent is nullable, so the log shows "null" when no intent is delivered.
        debugger.log(Debugger.DebugCategory.RECEIVER, "Battery settings broadcast: ${intent?.action}")
        // Only the tracker decides whether anything changed. A broadcast with equal values posts
        // nothing.
        batterySettingsTracker.check()
    }
}
