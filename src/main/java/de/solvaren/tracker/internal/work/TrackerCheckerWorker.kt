package de.solvaren.tracker.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.clock.ClockAnchor
import eventbus.TrackerComponentHolder
import messaging.Messenger
import device.state.TrackingStartGate
import worker.WorkerStatus
import javax.inject.Inject

class TrackerCheckerWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var timeController: ClockAnchor
    @Inject
    lateinit var messenger: Messenger
    @Inject
    lateinit var statusManager: TrackingStartGate

    init {
        TrackerComponentHolder.instance.inject(this)
    }

    override suspend fun doWork(): Result {
        // Posted first, so the status is recorded even if tryStartTracking throws.
        postWorkerStatus()

        // The result is ignored, so the worker reports success whether or not tracking starts.
        statusManager.tryStartTracking()

        return Result.success()
    }

    private fun postWorkerStatus() {
        val timestamp = timeController.currentWallTime()
        val workerStatus = WorkerStatus(timestamp, "TrackerChecker")

        messenger.post(workerStatus)
    }
}
