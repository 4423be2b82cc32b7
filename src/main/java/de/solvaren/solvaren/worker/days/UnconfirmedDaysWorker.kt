/*
 * Background work that fetches the day list from the storyline repository and, when at least five
 * days have unconfirmed tracks, posts a notification with that count and stores it in the session.
 * Dependencies are injected in init, before WorkManager calls doWork.
 */
package de.solvaren.solvaren.worker.days

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.days.DaysResponse
import app.injection.AppComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import app.tracking2.NotificationHelper
import app.session.Session
import app.storyline.StorylineRepository

class UnconfirmedDaysWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    @Inject lateinit var session: Session
    @Inject lateinit var notificationServiceManager: NotificationHelper
    @Inject lateinit var storylineRepository: StorylineRepository

    init {
        // Injection runs in the constructor, so the lateinit fields are set before doWork reads
        // them; reading them earlier would throw.
        AppComponent.getComponent().injectUnconfirmedDaysWorker(this)
    }

    override fun doWork(): ListenableWorker.Result {
        fetchDays()
        // Success is returned whether or not the fetch worked; a failed fetch is only logged.
        return ListenableWorker.Result.success()
    }

    private fun showUnconfirmedDaysNotification(daysResponse: DaysResponse) {
        val days = daysResponse.days.filter { it.hasUnconfirmedTracks }
        val unconfirmedDays = days.size

        // For example, 4 unconfirmed days post nothing and leave the stored count unchanged, while
        // 5 notify and save 5.
        if (unconfirmedDays >= 5) {
            notificationServiceManager.notifyUnconfirmedDays(unconfirmedDays)
            session.putInt(R.string.pref_unconfirmed_days_count, unconfirmedDays)
        }
    }

    private fun fetchDays() {
        // Blocks the worker thread until the days have been fetched and handled
        runBlocking {
            launch {
                val result = storylineRepository.getDays()
                // Only a Success result carries the day list; every other result is logged.
                if (result is app.api.Result.Success) {
                    showUnconfirmedDaysNotification(result.value)
                } else {
                    Timber.e("Failed to retrieve days!")
                }
            }
        }
    }

}
