package de.solvaren.tracker.internal.work

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.clock.ClockAnchor
import database.TrackerDatabase
import eventbus.TrackerComponentHolder
import messaging.Messenger
import tracker.notification.NotificationController
import transmission.EventBatchTransmitter
import worker.WorkerStatus
import javax.inject.Inject

class EventBatchTransmitterWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var timeController: ClockAnchor
    @Inject
    lateinit var messenger: Messenger
    @Inject
    lateinit var settingsManager: NotificationController
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var transmitter: EventBatchTransmitter
    @Inject
    lateinit var trackerDatabase: TrackerDatabase

    init {
        TrackerComponentHolder.instance.inject(this)
    }

    override suspend fun doWork(): Result {
        // The status post and the transmit share one timestamp.
        val timestamp = timeController.currentWallTime()

        postWorkerStatus(timestamp)
        // The wifi-only flag comes from isEnabled(). This worker takes no input data to override
        // it.
        val wifiOnly = settingsManager.isEnabled()
        transmitter.transmit(timestamp, wifiOnly)

        // Runs only after transmit returns. If transmit throws, this is skipped and the exception
        // fails the work.
        trackerDatabase.deleteTransmitted()

        return Result.success()
    }

    private fun postWorkerStatus(timestamp: Long) {
        val workerStatus = WorkerStatus(timestamp, "EventBatchTransmitter")
        messenger.post(workerStatus)
    }

}
