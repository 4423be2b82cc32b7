/*
 * Switches the trackers, background checkers, event processor and foreground service between the
 * modes the state handler requests. Every method except showNotification resyncs the clock first
 * and then toggles components in a fixed order. start runs the foreground service with the
 * notification and enables everything. stop keeps the event processor enabled, stops most
 * trackers, flushes pending batches and ends the foreground service. pause and resume keep only
 * geofence, step and battery-settings tracking, disable the event processor and stop the
 * foreground service.
 */
package app.tracking

import android.app.Notification
import activity.ActivityTransitionTracker
import power.SleepModule
import power.WakeUpModule
import app.clock.ClockAnchor
import eventprocessing.EventProcessor
import foreground.ForegroundServiceLauncher
import battery.BatterySettingsTracker
import connectivity.ConnectivityTracker
import geofence.GeofenceTracker
import location.LocationTracker
import motion.AccelerationTracker
import motion.StepTracker
import workers.BatteryChecker
import workers.EventBatchTransmitterWorkManager
import workers.LocationChecker
import workers.TrackerChecker

class TrackerCoordinator(
    private val foregroundServiceLauncher: ForegroundServiceLauncher,
    private val activityTransitionTracker: ActivityTransitionTracker,
    private val connectivityTracker: ConnectivityTracker,
    private val accelerationTracker: AccelerationTracker,
    private val locationTracker: LocationTracker,
    private val geofenceTracker: GeofenceTracker,
    private val stepTracker: StepTracker,
    private val batterySettingsTracker: BatterySettingsTracker,
    private val eventBatchTransmitter: EventBatchTransmitterWorkManager,
    private val trackerChecker: TrackerChecker,
    private val locationChecker: LocationChecker,
    private val batteryChecker: BatteryChecker,
    private val wakeUpModule: WakeUpModule,
    private val sleepModule: SleepModule,
    private val timeController: ClockAnchor,
    private val eventProcessor: EventProcessor
) {

    fun stop() {
        timeController.resync()
        eventProcessor.enable()

        // The sleep module is deactivated while the wake-up module is initialised rather than
        // activated.
        sleepModule.deactivate()
        wakeUpModule.init()
        stepTracker.stop()
        activityTransitionTracker.start()
        connectivityTracker.stop()
        locationTracker.stop()
        accelerationTracker.stop()
        geofenceTracker.stop()
        batterySettingsTracker.stop()
        locationChecker.check()
        batteryChecker.check()
        trackerChecker.check()
        // Pending batches are flushed while the event processor is enabled and before the
        // foreground service stops.
        eventBatchTransmitter.flush()
        foregroundServiceLauncher.stop()
    }

    fun start(notification: Notification) {
        timeController.resync()
        eventProcessor.enable()
        // The foreground service starts with the given notification before any tracker or module
        // is started.
        foregroundServiceLauncher.start(notification)

        wakeUpModule.activate()
        stepTracker.start()
        geofenceTracker.start()
        activityTransitionTracker.start()
        connectivityTracker.start()

        sleepModule.activate()
        locationTracker.start()
        accelerationTracker.start()
        batterySettingsTracker.start()
        locationChecker.check()
        batteryChecker.check()
        trackerChecker.check()
        eventBatchTransmitter.flush()
    }

    /**
     * Differs from resume only in calling trackerChecker.check() where resume calls cancel(); the
     * location and battery checkers are cancelled in both.
     */
    fun pause() {
        timeController.resync()

        locationTracker.stop()
        accelerationTracker.stop()
        connectivityTracker.pause()
        activityTransitionTracker.stop()

        geofenceTracker.start()
        stepTracker.start()
        batterySettingsTracker.start()

        sleepModule.deactivate()
        wakeUpModule.activate()

        locationChecker.cancel()
        batteryChecker.cancel()
        trackerChecker.check()

        // The event processor is disabled only after all trackers and checkers are handled, just
        // before the foreground service stops.
        eventProcessor.disable()
        foregroundServiceLauncher.stop()
    }

    /**
     * Only starts the foreground service with the notification, with no clock resync and no
     * tracker changes.
     */
    fun showNotification(notification: Notification) {
        foregroundServiceLauncher.start(notification)
    }

    fun resume() {
        timeController.resync()

        locationTracker.stop()
        accelerationTracker.stop()
        connectivityTracker.pause()
        activityTransitionTracker.stop()
        geofenceTracker.start()
        stepTracker.start()
        batterySettingsTracker.start()
        sleepModule.deactivate()
        wakeUpModule.activate()
        locationChecker.cancel()
        batteryChecker.cancel()
        // Unlike pause, all three checkers are cancelled here.
        trackerChecker.cancel()

        eventProcessor.disable()
        foregroundServiceLauncher.stop()
    }
}
