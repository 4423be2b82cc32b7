package app.store

import com.tinder.StateMachine
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session.TrackerSession

/**
 * The tracking state machine: which commands move it, which it refuses, and what it keeps.
 */
class StoreFactoryTest {
    private val session = InMemorySession()
    private val transitions = mutableListOf<StateMachine.Transition.Valid<SleepState, Command, Effect>>()
    private val listener = object : StoreFactory.StoreListener {
        override fun onTransition(transition: StateMachine.Transition.Valid<SleepState, Command, Effect>) {
            transitions += transition
        }
    }

    private fun store(from: SleepState): StateMachine<SleepState, Command, Effect> {
        session.trackingState = from
        return StoreFactory().createStore(session, listener)
    }

    @Test
    fun validTransitionsMoveTheStateAndReportTheirEffect() {
        val cases = listOf(
            Triple(SleepState.Stopped, Command.Start, SleepState.Awake to Effect.Cancelled),
            Triple(SleepState.Awake, Command.FallAsleep, SleepState.Asleep to Effect.Saved),
            Triple(SleepState.Awake, Command.Interrupt, SleepState.Interrupted to Effect.Failed),
            Triple(SleepState.Asleep, Command.WakeUp, SleepState.Awake to Effect.Closed),
            Triple(SleepState.Asleep, Command.Doze, SleepState.Dozing to Effect.Dismissed),
            Triple(SleepState.Dozing, Command.DeepenSleep, SleepState.Asleep to Effect.Refreshed),
            Triple(SleepState.Dozing, Command.WakeUp, SleepState.Awake to Effect.Closed),
            Triple(SleepState.Interrupted, Command.Resume, SleepState.Asleep to Effect.Started),
            Triple(SleepState.Interrupted, Command.Stop, SleepState.Stopped to Effect.Loaded),
            Triple(SleepState.Dozing, Command.Stop, SleepState.Stopped to Effect.Loaded),
        )
        for ((from, command, expected) in cases) {
            transitions.clear()
            val machine = store(from)
            machine.transition(command)
            assertEquals("$from + $command", expected.first, machine.state)
            assertEquals("$from + $command", expected.second, transitions.single().sideEffect)
        }
    }

    @Test
    fun refusedCommandsLeaveStateSessionAndListenerAlone() {
        val cases = listOf(
            SleepState.Stopped to Command.FallAsleep,
            SleepState.Stopped to Command.Stop,
            SleepState.Awake to Command.Doze,
            SleepState.Awake to Command.Resume,
            SleepState.Interrupted to Command.WakeUp,
            SleepState.Asleep to Command.Resume,
        )
        for ((from, command) in cases) {
            transitions.clear()
            val machine = store(from)
            val result = machine.transition(command)
            assertTrue("$from + $command", result is StateMachine.Transition.Invalid)
            assertEquals(from, machine.state)
            assertEquals(from, session.trackingState)
            assertTrue(transitions.isEmpty())
        }
    }

    @Test
    fun theSavedStateFoldsAwakeAndDozingIntoAsleep() {
        val machine = store(SleepState.Stopped)
        machine.transition(Command.Start)
        assertEquals(SleepState.Asleep, session.trackingState)
        machine.transition(Command.Interrupt)
        assertEquals(SleepState.Interrupted, session.trackingState)
        machine.transition(Command.Stop)
        assertEquals(SleepState.Stopped, session.trackingState)
    }

    private class InMemorySession : TrackerSession {
        override var accessToken: String? = null
        override var deviceId: String? = null
        override var encryptedDbPassphrase: String? = null
        override var trackingState: SleepState = SleepState.Stopped
        override var isTrackingActive: Boolean = false
        override var isWifiOnlyDataTransfer: Boolean = false
        override var eventBatchSequentialId: Long = 0
        override var eventBatchId: String? = null
        override var currentLatitude: Double = 0.0
        override var currentLongitude: Double = 0.0
        override var interruptionReason: ToggleTracking.Reason = ToggleTracking.Reason.UNKNOWN
        override var connectivityStatus: Connectivity.Status = Connectivity.Status.OTHER
        override var isBatteryOptimizationsEnabled: Boolean? = null
        override var isPowerSaveModeEnabled: Boolean? = null
        override var activityTransitionTimeNano: Long = 0
        override var trackerCheckerWorkerVersion: Int = 0
        override var batteryCheckerWorkerVersion: Int = 0
        override var eventBatchTransmitterWorkerVersion: Int = 0
        override var locationCheckerWorkerVersion: Int = 0
    }
}
