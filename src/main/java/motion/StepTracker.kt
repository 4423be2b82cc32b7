package motion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.clock.ClockAnchor
import app.exitinfo.BuildManager
import device.state.PowerStateChecker
import messaging.Messenger
import power.WakeUpModule

/**
 * Listens to the step detector; a step is movement evidence for the wake-up module.
 */
class StepTracker(
    private val sensorManager: SensorManager,
    private val timeController: ClockAnchor,
    private val wakeUpModule: WakeUpModule,
    private val powerStateChecker: PowerStateChecker,
    private val buildManager: BuildManager,
    private val messenger: Messenger,
) : SensorEventListener {
    private var running = false

    fun start() {
        if (running) return
        // On devices without a step detector tracking never starts, and stop() is then a no-op.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return
        running = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        if (!running) return
        sensorManager.unregisterListener(this)
        running = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Every detected step is one wake-up attempt; the nanosecond timestamp becomes
        // milliseconds, then wall time, so the wake-up module can judge its age.
        wakeUpModule.wakeUpBySteps(timeController.toWallTime(event.timestamp / 1_000_000L))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
