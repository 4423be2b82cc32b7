package de.solvaren.tracker.internal.work

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import battery.BatteryEventFactory
import app.clock.ClockAnchor
import eventprocessing.EventProcessor
import eventbus.TrackerComponentHolder
import messaging.Messenger
import app.services.ServiceRegistry
import worker.WorkerStatus
import javax.inject.Inject

class BatteryCheckerWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var timeController: ClockAnchor
    @Inject
    lateinit var messenger: Messenger
    @Inject
    lateinit var batteryIntentFilter: IntentFilter
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var batteryEventFactory: BatteryEventFactory
    @Inject
    lateinit var eventProcessor: EventProcessor
    @Inject
    lateinit var storage: ServiceRegistry

    /**
     * Injection runs at construction, so every lateinit field is set before doWork.
     */
    init {
        TrackerComponentHolder.instance.inject(this)
    }

    override suspend fun doWork(): Result {
        // One timestamp is shared by the status post and both battery events, so they line up
        // exactly.
        val timestamp = timeController.currentWallTime()

        postWorkerStatus(timestamp)
        dispatchBatteryEvents(timestamp)

        return Result.success()
    }

    private fun postWorkerStatus(timestamp: Long) {
        val workerStatus = WorkerStatus(timestamp, "BatteryChecker")
        messenger.post(workerStatus)
    }

    private fun dispatchBatteryEvents(timestamp: Long) {
        // Passing a null receiver registers nothing and only returns the last sticky broadcast
        // matching the filter. If there is none, both events are skipped and the run still
        // succeeds.
        val batteryIntent = application.registerReceiver(null, batteryIntentFilter) ?: return
        val battery = batteryEventFactory.createBattery(timestamp, batteryIntent)
        val batterySettings = batteryEventFactory.createSettings(timestamp)

        eventProcessor.processEvent(battery)
        eventProcessor.processEvent(batterySettings)
    }
}
