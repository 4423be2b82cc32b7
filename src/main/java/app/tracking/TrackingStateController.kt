/*
 * Owns the state machine that drives tracking and turns public requests into Commands on it. Each
 * request first stores its reason on the StateEventHandler and then fires the command. Every valid
 * transition comes back through onTransition and is forwarded to the handler together with its
 * side effect. Until init() creates the machine, commands are dropped, but reasons and the session
 * flag still change.
 */
package app.tracking

import app.store.Command
import app.store.Effect
import app.store.SleepState
import com.tinder.StateMachine
import app.store.StoreFactory
import app.store.StoreFactory.StoreListener
import device.state.TrackingStartGate
import listeners.EventListener
import de.solvaren.tracker.internal.core.events.BaseEvent
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import session.TrackerSession
import power.WakeUpModule
import power.SleepModule

class TrackingStateController(
    private val stateProcessor: StateEventHandler,
    private val stateMachineFactory: StoreFactory,
    private val statusManager: TrackingStartGate,
    private val session: TrackerSession,
    wakeUpModule: WakeUpModule,
    sleepModule: SleepModule,
) : StoreListener, EventListener {

    /**
     * Stays null until init(), and every transition goes through a safe call, so requests made
     * before init() do nothing.
     */
    private var stateMachine: StateMachine<SleepState, Command, Effect>? = null

    /**
     * Registers with both modules as an EventListener so their ToggleStandby events reach onEvent.
     */
    init {
        wakeUpModule.register(this)
        sleepModule.register(this)
    }

    override fun onEvent(event: BaseEvent) {
        if (event is ToggleStandby) {
            // Only true enables standby; any other value disables it.
            if (event.enabled == true) {
                enableStandby(event.reason)
            } else {
                disableStandby(event.reason)
            }
        }
    }

    override fun onTransition(transition: StateMachine.Transition.Valid<SleepState, Command, Effect>) {
        val newState = transition.toState
        val effect = transition.sideEffect
        stateProcessor.onStateChanged(newState, effect)
    }

    @Synchronized
    fun enableStandby(reason: ToggleStandby.Reason) {
        // The reason is stored before the transition so the handler's ToggleStandby event carries
        // it.
        stateProcessor.setStandbyReason(reason)
        stateMachine?.transition(Command.FallAsleep)
    }

    @Synchronized
    fun interruptTracking(reason: ToggleTracking.Reason) {
        stateProcessor.setTrackingReason(reason)
        stateMachine?.transition(Command.Interrupt)
    }

    @Synchronized
    fun disableStandby(reason: ToggleStandby.Reason) {
        stateProcessor.setStandbyReason(reason)
        stateMachine?.transition(Command.WakeUp)
    }

    @Synchronized
    fun resumeInterruptedTracking(reason: ToggleTracking.Reason) {
        stateProcessor.setTrackingReason(reason)
        stateMachine?.transition(Command.Resume)
    }

    @Synchronized
    fun init() {
        stateMachine = stateMachineFactory.createStore(session, this)

        // Reports the machine's initial state with no effect, then lets the gate try to start
        // tracking.
        stateProcessor.onStateEntered(stateMachine?.state as SleepState)
        statusManager.tryStartTracking()
    }

    @Synchronized
    fun resumeTracking(reason: ToggleTracking.Reason) {
        // The flag is set before the Start transition, whereas pauseTracking clears it only after
        // its Stop transition.
        session.isTrackingActive = true

        stateProcessor.setTrackingReason(reason)
        stateMachine?.transition(Command.Start)

        statusManager.tryStartTracking()
    }

    @Synchronized
    fun pauseTracking(reason: ToggleTracking.Reason) {
        stateProcessor.setTrackingReason(reason)
        stateMachine?.transition(Command.Stop)

        session.isTrackingActive = false
    }

    /**
     * Not synchronized, so a caller may read the state while a transition is under way.
     */
    fun getCurrentState(): SleepState? = stateMachine?.state

    @Synchronized
    fun reset() {
        stateMachine?.transition(Command.Doze)
    }

    /**
     * True only when the session flag is set and the state is neither Interrupted nor Stopped. For
     * example, the flag set while Asleep gives true, and the flag set while Stopped gives false.
     * The state is read twice.
     */
    fun isTrackingActive() =
        session.isTrackingActive && getCurrentState() != SleepState.Interrupted && getCurrentState() != SleepState.Stopped

    @Synchronized
    fun onStop() {
        stateMachine?.transition(Command.DeepenSleep)
    }
}
