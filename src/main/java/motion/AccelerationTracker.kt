package motion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.clock.ClockAnchor
import de.solvaren.tracker.internal.core.events.BaseEvent
import de.solvaren.tracker.internal.core.events.batch.Acceleration
import eventprocessing.EventProcessor
import events.throttle.EventThrottle
import utils.GeoMath

/**
 * Records the accelerometer's magnitude, thinned out by [eventDownsampling], in batches of
 * [expectedBatchSize] events.
 */
class AccelerationTracker(
    private val sensorManager: SensorManager,
    private val eventDownsampling: EventThrottle,
    private val eventProcessor: EventProcessor,
    private val timeController: ClockAnchor,
    private val expectedBatchSize: Int,
) : SensorEventListener {
    private val batch = mutableListOf<BaseEvent>()
    private var running = false

    fun start() {
        if (running) return
        // Without an accelerometer, running stays false, so stop() does nothing.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        // The throttle is configured before registering, so even the first sensor events are
        // thinned to 50 per second.
        eventDownsampling.configure(EVENTS_PER_SECOND) { event -> add(event) }
        // registerListener can return false; running then stays false and a later start() tries
        // again.
        running = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        if (!running) return
        sensorManager.unregisterListener(this)
        eventDownsampling.clear()
        running = false
        // Flushing after unregistering hands on the last partial batch, and no sensor event can
        // refill it.
        flush()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // SensorEvent.timestamp is in nanoseconds, e.g. 5_000_000_000 ns becomes 5_000 ms before
        // ClockAnchor maps it to wall time.
        val trackedAtMs = timeController.toWallTime(event.timestamp / 1_000_000L)
        val magnitude = GeoMath.magnitude(event.values[0], event.values[1], event.values[2])
        eventDownsampling.onEvent(Acceleration(trackedAtMs, magnitude))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /**
     * add and flush share the batch; both lock this object, so a flush never sees a half-updated
     * list.
     */
    @Synchronized
    private fun add(event: BaseEvent) {
        batch.add(event)
        if (batch.size >= expectedBatchSize) flush()
    }

    @Synchronized
    private fun flush() {
        if (batch.isEmpty()) return
        // A copy is handed on because the batch is cleared right after.
        eventProcessor.processBatchEvents(batch.toList())
        batch.clear()
    }

    private companion object {
        const val EVENTS_PER_SECOND = 50
    }
}
