package de.solvaren.tracker.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.clock.ClockAnchor
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationTokenSource
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import eventprocessing.EventProcessor
import eventbus.TrackerComponentHolder
import kotlinx.coroutines.tasks.await
import mapping.LocationMapper
import messaging.Messenger
import power.SleepModule
import device.state.TrackingStartGate
import app.tracking.TrackingStateController
import worker.WorkerStatus
import javax.inject.Inject

class LocationCheckerWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var eventProcessor: EventProcessor
    @Inject
    lateinit var client: FusedLocationProviderClient
    @Inject
    lateinit var stateController: TrackingStateController
    @Inject
    lateinit var statusManager: TrackingStartGate
    @Inject
    lateinit var timeController: ClockAnchor
    @Inject
    lateinit var messenger: Messenger
    @Inject
    lateinit var sleepModule: SleepModule
    private val cancellationSource = CancellationTokenSource()

    init {
        TrackerComponentHolder.instance.inject(this)
    }

    override suspend fun doWork(): Result {
        // Posted before the gate check, so every run is reported, even one that does nothing.
        postWorkerStatus()
        processLocation()

        return Result.success()
    }

    private suspend fun processLocation() {
        // When the gate refuses, no location is requested, but the run still reports success.
        if (!statusManager.tryStartTracking()) {
            return
        }

        // getCurrentLocation requires a CancellationToken
        try {
            val token = cancellationSource.token
            val task = client.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, token)
            // Suspends until the task completes. The result may be null when no fix is available,
            // and then nothing is processed.
            val location = task.await()

            // Null or invalid locations are dropped without reporting anything.
            if (location != null && LocationMapper.isValid(location)) {
                val waypoint = LocationMapper.toWaypoint(location, timeController)
                eventProcessor.processEvent(waypoint)
                // Runs after the waypoint is processed, and receives the same waypoint instance.
                sleepModule.notifyWaypoint(waypoint)
            }

        } catch (e: SecurityException) {
            // Only SecurityException is caught. It leads to interruptTracking with the PERMISSION
            // reason, and any other exception fails the work.
            stateController.interruptTracking(ToggleTracking.Reason.PERMISSION)
        }
    }

    private fun postWorkerStatus() {
        val timestamp = timeController.currentWallTime()
        val workerStatus = WorkerStatus(timestamp, "LocationChecker")

        messenger.post(workerStatus)
    }
}
