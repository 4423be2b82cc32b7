/*
 * Rate-limits events to at most eventsPerSecond deliveries and drops the rest. onEvent ignores
 * everything until configure sets a listener, and configure also resets the timing.
 */
package events.throttle

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlin.math.roundToLong

class EventThrottle {

	private var listener: Listener? = null
	private var eventsPerSecond: Int = 50
	private var lastEmitTime: Long = -1
	private var intervalMs: Long = computeInterval()

	private fun computeInterval(): Long = (1000f / eventsPerSecond).roundToLong()

	fun configure(eventsPerSecond: Int, listener: Listener) {
		this.listener = listener
		this.eventsPerSecond = eventsPerSecond
		this.lastEmitTime = -1
		intervalMs = computeInterval()
	}

	fun onEvent(event: BaseEvent) {
		val receiver = listener ?: return
		when {
			isFirstEvent() -> {
				lastEmitTime = event.trackedAtMs
				receiver.deliver(event)
			}
			isIntervalElapsed(event) -> {
				// Advancing by one interval keeps deliveries on a grid that starts at the first
				// event. At 50 per second (20 ms), events at 0, 15 and 25 ms deliver 0 and 25, and
				// lastEmitTime becomes 20.
				lastEmitTime += intervalMs
				receiver.deliver(event)
			}
		}
	}

	private fun isIntervalElapsed(event: BaseEvent) =
		(event.trackedAtMs - lastEmitTime) >= intervalMs

	private fun isFirstEvent() = lastEmitTime == -1L

	fun clear() {
		listener = null
	}

	fun interface Listener {
		fun deliver(event: BaseEvent)
	}

	private companion object
}
