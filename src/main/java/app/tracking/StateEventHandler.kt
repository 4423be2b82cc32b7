/*
 * Turns each state-machine transition into side effects. It posts a StateEvent, drives the
 * TrackerCoordinator for the new SleepState and, when an Effect is given, runs the matching
 * handler. That handler logs the change, emits ToggleTracking or ToggleStandby events and posts
 * auto start or stop bus events. The reasons those events carry are stored by setTrackingReason
 * and setStandbyReason, which must be called before the transition they should label. A handler
 * that has no stored reason emits nothing.
 */
package app.tracking

import android.app.Notification
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import app.store.Effect
import app.store.SleepState
import app.clock.ClockAnchor
import app.events.AutoStartBusEvent
import app.events.AutoStopBusEvent
import app.events.SafeEventBus
import app.exitinfo.ProcessExitLogger
import debug.Debugger
import eventprocessing.EventProcessor
import messages.StateEvent
import messaging.Messenger
import session.TrackerSession
import mapping.ReasonMapper
import workers.OnDemandTransmitterWorkManager
import tracker.notification.NotificationController

class StateEventHandler(
    private val lazyTrackerCoordinator: dagger.Lazy<TrackerCoordinator>,
    private val eventProcessor: EventProcessor,
    private val onDemandTransmitterWorkManager: OnDemandTransmitterWorkManager,
    private val settingsManager: NotificationController,
    private val processExitCollector: ProcessExitLogger,
    private val timeController: ClockAnchor,
    private val eventBus: SafeEventBus,
    private val debugger: Debugger,
    private val messenger: Messenger,
    private val session: TrackerSession,
) {
    /**
     * These hold the last reason set by the controller and are never cleared here, so later
     * transitions reuse a reason until it is replaced. While trackingReason is null,
     * sendTrackingEvent and publishTrackingReason do nothing.
     */
    private var trackingReason: ToggleTracking.Reason? = null
    private var standbyReason: ToggleStandby.Reason? = null

    /**
     * Maps an Effect to its handler by the pairing below; for example, Effect.Failed goes to
     * handleStopped. Any other value does nothing.
     */
    private fun dispatchTransition(effect: Effect?, state: SleepState) {
        when (effect) {
            Effect.Cancelled -> handleStart(state)
            Effect.Loaded -> handlePaused(state)
            Effect.Started -> handleStarted(state)
            Effect.Failed -> handleStopped(state)
            Effect.Closed -> handleStandbyOff(state)
            Effect.Saved -> handleRunning(state)
            Effect.Dismissed -> onStandbyIdle(state)
            Effect.Refreshed -> onUnknownState(state)
            else -> {}
        }
    }

    private fun publishTrackingReason(started: Boolean) {
        // Returns early when no reason is stored. Otherwise the bus gets the reason after
        // ReasonMapper.toReason, not the ToggleTracking.Reason itself.
        val reason = trackingReason?.let { ReasonMapper.toReason(it) } ?: return

        if (started) {
            eventBus.postEvent(AutoStartBusEvent(reason))
        } else {
            eventBus.postEvent(AutoStopBusEvent(reason))
        }
    }

    private fun logStateChange(state: SleepState) {
        debugger.log(Debugger.DebugCategory.STATE, "State changed to: ${state.id} (${state.name})")
    }

    private fun sendStandbyEvent(value: Boolean) {
        val reason = standbyReason ?: return
        // Timestamped with the clock's wall time; the whole method is skipped while standbyReason
        // is null.
        val event = ToggleStandby(timeController.currentWallTime(), value, reason)
        eventProcessor.processEvent(event)
    }

    private fun postStateEvent(state: SleepState) {
        val stateEvent = StateEvent(timeController.currentWallTime(), state)
        messenger.send(stateEvent)
    }

    private fun sendTrackingEvent(value: Boolean) {
        val reason = trackingReason ?: return
        val event = ToggleTracking(timeController.currentWallTime(), value, reason)
        eventProcessor.processEvent(event)
    }

    /**
     * With trackingReason set to R, Effect.Failed leads here. The session's interruptionReason
     * becomes R, ToggleTracking(now, false, R) is processed, and an AutoStopBusEvent carrying
     * ReasonMapper.toReason(R) is posted.
     */
    private fun handleStopped(state: SleepState) {
        // Falls back to UNKNOWN when no reason was set, so the session always gets a value even
        // though the events below are skipped.
        session.interruptionReason = trackingReason ?: ToggleTracking.Reason.UNKNOWN

        logStateChange(state)
        sendTrackingEvent(false)
        publishTrackingReason(false)
    }

    private fun handleStarted(state: SleepState) {
        sendTrackingEvent(true)
        settingsManager.applySettings()

        logStateChange(state)

        publishTrackingReason(true)
    }

    /**
     * Besides sending the standby-on event, this asks the on-demand transmitter to send
     * immediately.
     */
    private fun handleRunning(state: SleepState) {
        logStateChange(state)
        sendStandbyEvent(true)

        onDemandTransmitterWorkManager.transmitNow()
    }

    /**
     * Same steps as handleStarted, but no AutoStartBusEvent is posted.
     */
    private fun handleStart(state: SleepState) {
        sendTrackingEvent(true)
        settingsManager.applySettings()
        logStateChange(state)
    }

    private fun handlePaused(state: SleepState) {
        logStateChange(state)
        sendTrackingEvent(false)
    }

    private fun handleStandbyOff(state: SleepState) {
        logStateChange(state)
        sendStandbyEvent(false)
    }

    /**
     * Used for the initial state. The null effect means only the coordinator call runs and no
     * effect handler. Settings are then applied again and the process exit reason is logged.
     */
    fun onStateEntered(state: SleepState) {
        onStateChanged(state, null)
        settingsManager.applySettings()
        processExitCollector.logExitReason()
    }

    fun onStateChanged(state: SleepState, effect: Effect?) {
        // The StateEvent goes out first for every state, whether or not an effect is present.
        postStateEvent(state)

        val notification = settingsManager.getNotification()
        // Resolved through dagger.Lazy on each call rather than at construction.
        val trackerCoordinator = lazyTrackerCoordinator.get()

        // Stopped and Interrupted run the effect handler before the coordinator call, while Awake,
        // Asleep and Dozing call the coordinator first. Stopped maps to resume(), Awake to
        // start(notification), Asleep to stop(), Interrupted to pause(), and Dozing only shows the
        // notification.
        when (state) {
            SleepState.Stopped -> {
                effect?.let { dispatchTransition(it, state) }
                trackerCoordinator.resume()
            }
            SleepState.Awake -> {
                trackerCoordinator.start(notification)
                effect?.let { dispatchTransition(it, state) }
            }
            SleepState.Asleep -> {
                trackerCoordinator.stop()
                effect?.let { dispatchTransition(it, state) }
            }
            SleepState.Interrupted -> {
                effect?.let { dispatchTransition(it, state) }
                trackerCoordinator.pause()
            }
            SleepState.Dozing -> {
                trackerCoordinator.showNotification(notification)
                effect?.let { dispatchTransition(it, state) }
            }
        }
    }

    private fun onStandbyIdle(state: SleepState) {
        logStateChange(state)
    }

    private fun onUnknownState(state: SleepState) {
        logStateChange(state)
    }

    fun setStandbyReason(reason: ToggleStandby.Reason) {
        standbyReason = reason
    }

    fun setTrackingReason(reason: ToggleTracking.Reason) {
        trackingReason = reason
    }
}
