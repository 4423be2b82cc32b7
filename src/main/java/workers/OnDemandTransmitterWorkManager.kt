package workers

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.solvaren.tracker.internal.work.OnDemandTransmitterWorker

/**
 * Queues one-off uploads outside the periodic schedule.
 */
class OnDemandTransmitterWorkManager(
    private val workManager: WorkManager,
) {
    /**
     * An immediate upload runs at once; otherwise it waits for a network. With [extraEventsCount]
     * only that many events are sent.
     */
    fun addOnDemandTransmitWork(isImmediate: Boolean, extraEventsCount: Int? = null) {
        val input = Data.Builder()
        // Without a count the key is left out, rather than stored as a sentinel value.
        if (extraEventsCount != null) {
            input.putInt("extra_events_count", extraEventsCount)
        }
        val request = OneTimeWorkRequest.Builder(OnDemandTransmitterWorker::class.java)
            .setInputData(input.build())
        // Immediate work has no network constraint and may run while offline.
        if (!isImmediate) {
            request.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        }
        // A plain enqueue, not unique work: every call adds another upload.
        workManager.enqueue(request.build())
    }

    fun transmitNow() {
        addOnDemandTransmitWork(isImmediate = true)
    }
}
