package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import debug.Debugger
import device.state.TrackingStartGate
import eventbus.TrackerComponentHolder
import javax.inject.Inject

/**
 * Told when location is switched on or off; the start gate then interrupts or resumes tracking.
 */
class LocationServiceReceiver : BroadcastReceiver() {

    @Inject
    lateinit var trackingStartGate: TrackingStartGate

    @Inject
    lateinit var debugger: Debugger

    override fun onReceive(context: Context, intent: Intent?) {
        // Other actions return before injection, so the injected fields are not set for them.
        if (intent?.action != LocationManager.MODE_CHANGED_ACTION) return
        // The system creates receivers itself, so fields are injected on every matching broadcast.
        TrackerComponentHolder.instance.inject(this)
        debugger.log(Debugger.DebugCategory.RECEIVER, "Location mode changed")
        trackingStartGate.tryStartTracking()
    }
}
