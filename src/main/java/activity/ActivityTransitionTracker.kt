/*
 * Turns activity transition updates from Play services into app events and session timing. start
 * registers on the event bus and requests enter-transitions for five activity types through the
 * pending intent. Each bus event passes a duplicate check, is converted to wall time and goes to
 * the event processor. Walking or running starts a session timer if none runs; any other activity
 * stops it and triggers a wake-up. When the timer fires, the stored movement transition triggers a
 * wake-up too.
 */
package activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import app.clock.ClockAnchor
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition
import eventprocessing.EventProcessor
import app.events.ActivityTransitionBusEvent
import app.events.SafeEventBus
import mapping.TransitionMapper
import org.greenrobot.eventbus.ThreadMode
import session.TrackerSession
import time.TimerListener
import time.AsyncTimer
import app.tracker.TrackerConfig
import app.tracking.TrackingStateController
import power.WakeUpModule
import org.greenrobot.eventbus.Subscribe

class ActivityTransitionTracker(
    private val pendingIntent: PendingIntent,
    private val stateController: TrackingStateController,
    private val eventProcessor: EventProcessor,
    private val timeController: ClockAnchor,
    private val wakeUpModule: WakeUpModule,
    private val client: ActivityRecognitionClient,
    private val asyncTimer: AsyncTimer,
    private val eventBus: SafeEventBus,
    private val session: TrackerSession
) : TimerListener {

    private val transitionFilter: ActivityTransitionRequest = buildTransitionFilter()
    /**
     * The movement transition that started the current timer; null when no session is open, so
     * onTimerFinished then does nothing.
     */
    private var lastTransition: AndroidActivityTransition? = null
    /**
     * Guards start against registering on the bus and requesting updates twice.
     */
    private var tracking = false

    private fun buildTransitionRequest(activityType: Int): ActivityTransition = ActivityTransition.Builder()
        .setActivityType(activityType)
        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        .build()

    private fun toAndroidTransition(event: ActivityTransitionEvent): AndroidActivityTransition {
        val activityInfo = TransitionMapper.toActivity(event.activityType)
        val typeInfo = TransitionMapper.toTransition(event.transitionType)
        // Nanoseconds to milliseconds
        val millis = event.elapsedRealTimeNanos / 1_000_000L
        // Elapsed-realtime milliseconds are mapped to wall-clock time by the clock anchor; for
        // example, 5_000_000_000 ns becomes 5000 ms before mapping.
        val validatedTime = timeController.toWallTime(millis)
        return AndroidActivityTransition(validatedTime, activityInfo, typeInfo)
    }

    private fun startTracking(transition: AndroidActivityTransition) {
        lastTransition = transition
        stateController.reset()
        // The timer calls back this tracker's onTimerFinished after the configured session
        // timeout.
        asyncTimer.start(TrackerConfig.sessionTimeoutMillis, this)
    }

    private fun stopTracking() {
        lastTransition = null
        asyncTimer.stop()
        stateController.onStop()
    }

    private fun handleTransition(event: AndroidActivityTransition) {
        eventProcessor.processEvent(event)
        if (isMovement(event)) {
            // A running timer means a session is already open, so repeated walking or running
            // events keep the first transition and do not restart the timeout.
            if (!asyncTimer.isRunning()) {
                startTracking(event)
            }
        } else {
            stopTracking()
            wakeUpModule.wakeUp(event)
        }
    }

    // Activity types whose transitions are requested
    private fun buildTransitionFilter() = ActivityTransitionRequest(
        arrayListOf(
            buildTransitionRequest(DetectedActivity.WALKING),
            buildTransitionRequest(DetectedActivity.RUNNING),
            buildTransitionRequest(DetectedActivity.ON_BICYCLE),
            buildTransitionRequest(DetectedActivity.IN_VEHICLE),
            buildTransitionRequest(DetectedActivity.STILL)
        )
    )

    override fun onTimerFinished() {
        lastTransition?.let { wakeUpModule.wakeUp(it) }
    }

    fun start() {
        // stopTracking runs even when tracking is already on, so calling start again cancels any
        // running timer and clears the last transition.
        stopTracking()
        if (tracking) return
        tracking = true
        eventBus.registerSafely(this)
        requestUpdates()
    }

    fun stop() {
        // The flag is cleared first so that a later start registers and requests updates again.
        tracking = false
        removeUpdates()
        stopTracking()
        eventBus.unregisterSafely(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityTransitionEvent(event: ActivityTransitionBusEvent) {
        event.result.transitionEvents.forEach { transitionEvent ->
            // Skip events that were already handled
            if (session.activityTransitionTimeNano != transitionEvent.elapsedRealTimeNanos) {
                // The timestamp is stored before handling, and only the latest one is kept, so a
                // repeat of the most recent event is skipped.
                session.activityTransitionTimeNano = transitionEvent.elapsedRealTimeNanos
                handleTransition(toAndroidTransition(transitionEvent))
            }
        }
    }

    /**
     * Only walking and running count as movement; every other activity stops the timer in
     * handleTransition.
     */
    private fun isMovement(transition: AndroidActivityTransition) =
        transition.activity == AndroidActivityTransition.Activity.WALKING ||
            transition.activity == AndroidActivityTransition.Activity.RUNNING

    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        client.requestActivityTransitionUpdates(transitionFilter, pendingIntent)
    }

    @SuppressLint("MissingPermission")
    private fun removeUpdates() {
        client.removeActivityTransitionUpdates(pendingIntent)
    }
}
