package app.store

import com.tinder.StateMachine
import session.TrackerSession

/**
 * A factory for creating our app's [StateMachine]. A factory is also responsible for what side
 * effects result from state transitions (like saving to storage).
 */
class StoreFactory {

    /**
     * Implementations must not expect calls for invalid transitions.
     */
    interface StoreListener {
        /**
         * Called after each valid transition of the [SleepState] state machine.
         */
        fun onTransition(
            transition: StateMachine.Transition.Valid<SleepState, Command, Effect>,
        )
    }

    fun createStore(
        session: TrackerSession,
        listener: StoreListener,
    ): StateMachine<SleepState, Command, Effect> {
        return StateMachine.create {
            // The machine resumes from the state stored in the session rather than always
            // starting stopped.
            initialState(session.trackingState)

            // Stopped accepts only Start; every other command here is an invalid transition.
            state<SleepState.Stopped> {
                on<Command.Start> { transitionTo(SleepState.Awake, Effect.Cancelled) }
            }
            state<SleepState.Awake> {
                on<Command.Stop> { transitionTo(SleepState.Stopped, Effect.Loaded) }
                on<Command.FallAsleep> { transitionTo(SleepState.Asleep, Effect.Saved) }
                on<Command.Interrupt> { transitionTo(SleepState.Interrupted, Effect.Failed) }
            }
            state<SleepState.Asleep> {
                on<Command.Stop> { transitionTo(SleepState.Stopped, Effect.Loaded) }
                on<Command.Interrupt> { transitionTo(SleepState.Interrupted, Effect.Failed) }
                on<Command.WakeUp> { transitionTo(SleepState.Awake, Effect.Closed) }
                on<Command.Doze> { transitionTo(SleepState.Dozing, Effect.Dismissed) }
            }
            state<SleepState.Interrupted> {
                // Stop is accepted from every non-stopped state and always emits Loaded.
                on<Command.Stop> { transitionTo(SleepState.Stopped, Effect.Loaded) }
                on<Command.Resume> { transitionTo(SleepState.Asleep, Effect.Started) }
            }
            state<SleepState.Dozing> {
                on<Command.Stop> { transitionTo(SleepState.Stopped, Effect.Loaded) }
                on<Command.DeepenSleep> { transitionTo(SleepState.Asleep, Effect.Refreshed) }
                on<Command.Interrupt> { transitionTo(SleepState.Interrupted, Effect.Failed) }
                on<Command.WakeUp> { transitionTo(SleepState.Awake, Effect.Closed) }
            }

            // Only valid transitions are persisted and reported; an invalid command leaves the
            // saved state and listener untouched.
            onTransition { transition: StateMachine.Transition<SleepState, Command, Effect> ->
                if (transition is StateMachine.Transition.Valid) {
                    // The state is saved before the listener runs, so a listener reading the
                    // session sees the new state.
                    session.trackingState =
                        SleepState.fromId(transition.toState.persistableId)
                    listener.onTransition(transition)
                }
            }
        }
    }
}
