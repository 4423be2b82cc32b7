package debug

import android.util.Log
import app.clock.ClockAnchor
import de.solvaren.tracker.internal.core.events.batch.Debug
import eventprocessing.EventProcessor

/**
 * Records diagnostic messages as Debug events and in the log.
 */
class Debugger(
    private val eventProcessor: EventProcessor,
    private val timeController: ClockAnchor,
) {
    fun log(category: DebugCategory, message: String) {
        // The message is logged before recording, so it still shows even if recording the event
        // throws.
        Log.d("Tracker", "$category: $message")
        eventProcessor.processEvent(Debug(timeController.currentWallTime(), category.name, message))
    }

    enum class DebugCategory {
        STATE,
        TRANSMISSION,
        GEOFENCE,
        KILLING,
        SERVICE,
        RECEIVER,
    }
}
