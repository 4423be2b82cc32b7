package de.solvaren.tracker.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.clock.ClockAnchor
import eventbus.TrackerComponentHolder
import kotlinx.coroutines.delay
import messaging.Messenger
import tracker.notification.NotificationController
import transmission.EventBatchTransmitter
import worker.WorkerStatus
import javax.inject.Inject

class OnDemandTransmitterWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    @Inject
    lateinit var timeController: ClockAnchor
    @Inject
    lateinit var transmitter: EventBatchTransmitter
    @Inject
    lateinit var settingsManager: NotificationController
    @Inject
    lateinit var messenger: Messenger

    init {
        TrackerComponentHolder.instance.inject(this)
    }

    override suspend fun doWork(): Result {
        // Waits 10 000 ms first, so the timestamp is at least 10 s later than the start of doWork.
        delay(10000L)

        val timestamp = timeController.currentWallTime()
        postWorkerStatus(timestamp)

        val wifiOnly = readWifiOnly()
        val extraEventsCount = readExtraEventsCount()

        transmitter.transmit(timestamp, wifiOnly, extraEventsCount)

        return Result.success()
    }

    private fun readExtraEventsCount(): Int? {
        val extraEventCount = inputData.getInt("extra_events_count", -1)
        // -1 marks a missing key, and an explicit -1 is also treated as missing. Both give null,
        // for example 5 → 5 but -1 → null.
        return if (extraEventCount == -1) null else extraEventCount
    }

    private fun postWorkerStatus(timestamp: Long) {
        messenger.post(WorkerStatus(timestamp, "OnDemandTransmitter"))
    }

    private fun readWifiOnly(): Boolean {
        val defaultValue = settingsManager.isEnabled()
        // Input data takes priority. The setting applies only when the key is absent.
        return inputData.getBoolean("extra_wifi_only", defaultValue)
    }

    companion object
}
