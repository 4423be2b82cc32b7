package power

import app.clock.ClockAnchor
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import listeners.EventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Standby exit: movement evidence (a moving activity transition, leaving a geofence, steps) no
 * older than [maxAgeMs] ends standby with a ToggleStandby(enabled = false). One wake-up is sent per
 * standby period; init() starts a new period.
 */
class WakeUpModule(
    private val timeController: ClockAnchor,
    private val maxAgeMs: Long,
    private val minAccuracyMeters: Int,
) {
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private var active = false
    private var woken = false

    fun register(listener: EventListener) {
        listeners.add(listener)
    }

    fun init() {
        woken = false
        active = true
    }

    /**
     * Unlike init, this keeps woken, so a period that has already woken sends no further wake-up.
     */
    fun activate() {
        active = true
    }

    fun wakeUp(transition: AndroidActivityTransition) {
        if (transition.isMoving) {
            wake(transition.trackedAtMs, ToggleStandby.Reason.ACTIVITY_TRANSITION)
        }
    }

    fun wakeUp(trigger: GeofenceTrigger) {
        if (trigger.reason == GeofenceTrigger.Reason.EXIT) {
            wake(trigger.trackedAtMs, ToggleStandby.Reason.GEOFENCE)
        }
    }

    fun wakeUpBySteps(timestamp: Long) {
        wake(timestamp, ToggleStandby.Reason.STEPS)
    }

    @Synchronized
    private fun wake(evidenceTime: Long, reason: ToggleStandby.Reason) {
        // Before init or activate, and after one wake-up in the period, all evidence is ignored.
        if (!active || woken) return
        val now = timeController.currentWallTime()
        // Stale evidence is dropped, e.g. with maxAgeMs 60_000 a step 90_000 ms old does not wake.
        if (now - evidenceTime > maxAgeMs) return
        // Set before notifying, under the lock, so concurrent evidence cannot send a second event.
        woken = true
        val event = ToggleStandby(now, false, reason)
        listeners.forEach { it.onEvent(event) }
    }
}
