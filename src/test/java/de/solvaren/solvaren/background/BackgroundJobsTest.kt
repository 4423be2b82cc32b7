package de.solvaren.solvaren.background

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.PowerManager
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.tracking2.TrackingEventHandler
import app.wifi.WifiStateReceiver
import com.google.firebase.messaging.RemoteMessage
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.AppTestSupport
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityAttributes
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityData
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.receivers.UpdateReceiver
import de.solvaren.solvaren.services.PushNotificationService
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import de.solvaren.solvaren.worker.token.DeviceTokenWorker
import de.solvaren.tracker.AutoStartEvent
import de.solvaren.tracker.AutoStopEvent
import de.solvaren.tracker.LocationEvent
import de.solvaren.tracker.Reason
import de.solvaren.tracker.SdkTestSupport
import de.solvaren.tracker.SolvaRen
import de.solvaren.tracker.TransmissionEvent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.io.File

/**
 * The app's background jobs (B1 to B7) against the backend stand-in: push messages, the device
 * token, the unconfirmed-days reminder, the SDK's events, the study-period check, the update and
 * Wi-Fi receivers.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * Nullable, so tearDown stays safe when a test fails before start assigns it.
     */
    private var backend: BackendStub? = null

    private fun start(data: String = "stubs/backend/sample-data.json") = AppTestSupport.start(data).also { backend = it }

    @After
    fun tearDown() {
        // The SDK keeps its state in statics, so tracking left running would carry into the next
        // test.
        if (SolvaRen.getInstance().isTrackingActive()) SolvaRen.getInstance().stop()
        backend?.stop()
    }

    private val notifications get() = shadowOf(AppTestSupport.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * "android.title" is the key of Notification.EXTRA_TITLE.
     */
    private fun title(id: Int) = notifications.getNotification(id)?.extras?.getCharSequence("android.title")?.toString()

    private fun handler(): TrackingEventHandler = AppTestSupport.app.trackerManager

    /**
     * RemoteMessage reads its notification payload from these gcm.n.* keys. With "gcm.n.e" set to
     * "1", getNotification() carries the title and body.
     */
    private fun pushMessage(title: String, body: String) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", title)
        putString("gcm.n.body", body)
    })

    @Test
    fun pushMessageBecomesANotificationThatOpensTheApp() {
        start()
        PushNotificationService().onMessageReceived(pushMessage("New survey", "Tell us about your week"))

        // Push messages are posted under id 2.
        assertEquals("New survey", title(2))
        assertEquals("Tell us about your week", notifications.getNotification(2).extras.getCharSequence("android.text").toString())
        val open = shadowOf(notifications.getNotification(2).contentIntent).savedIntent
        // Tapping opens AuthActivity, which sends a signed-in user straight on (see SignInTest).
        assertEquals(de.solvaren.solvaren.ui.auth.AuthActivity::class.java.name, open.component!!.className)
    }

    @Test
    fun pushMessageWithoutTitleShowsNothing() {
        start()
        // With no title, no notification is posted.
        PushNotificationService().onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.body", "no title") }))
        assertNull(notifications.getNotification(2))
    }

    @Test
    fun newPushTokenIsSentToTheBackend() {
        val backend = start()
        // Signed in, so the token worker has credentials for the upload.
        AppTestSupport.signIn(backend.port())

        PushNotificationService().onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", AppTestSupport.session.getDeviceToken())
        // The unique work "device_token" is only enqueued. The worker is then run directly instead
        // of waiting on WorkManager.
        val work = WorkManager.getInstance(AppTestSupport.app).getWorkInfosForUniqueWork("device_token").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        val result = runBlocking { SdkTestSupport.worker(DeviceTokenWorker::class.java).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        // The backend's state is the failure message, so a miss shows what the backend holds.
        assertTrue(backend.stateJson(), backend.stateJson().contains("fcm-token-1"))
    }

    @Test
    fun pushTokenIsKeptBackWhileSignedOutAndABlankTokenFails() {
        start()
        PushNotificationService().onNewToken("fcm-token-2")
        // While signed out the token is not kept in the session, and the worker, with nothing to
        // send, fails.
        assertTrue(AppTestSupport.session.getDeviceToken().isNullOrEmpty())
        val result = runBlocking { SdkTestSupport.worker(DeviceTokenWorker::class.java).doWork() }
        assertEquals(ListenableWorker.Result.failure(), result)
    }

    @Test
    fun fiveOrMoreUnconfirmedDaysPostTheReminder() {
        // The sample data alone stays under the reminder's threshold
        // (fewUnconfirmedDaysPostNoReminder). It has 2 unconfirmed days; four copies bring it to
        // 6.
        val data = JSONObject(File("stubs/backend/sample-data.json").readText())
        val storylines = data.getJSONArray("users").getJSONObject(0).getJSONObject("storylines")
        listOf("2026-12-04", "2026-12-05", "2026-12-06", "2026-12-07").forEachIndexed { i, day ->
            val stories = JSONObject(storylines.getJSONArray("2026-12-03").getJSONObject(0).toString())
            // Each copy gets its own id and uuid, and starts and ends on its own day.
            stories.put("id", 9000 + i).put("uuid", "copy-$i").put("started_at", day + "T08:00:00+01:00").put("finished_at", day + "T08:30:00+01:00")
            storylines.put(day, org.json.JSONArray().put(stories))
        }
        val backend = start(data.toString())
        AppTestSupport.signIn(backend.port())

        assertEquals(ListenableWorker.Result.success(), SdkTestSupport.worker(UnconfirmedDaysWorker::class.java).doWork())

        // The notification's number and the stored count are both the day count: 2 + 4 = 6.
        assertEquals(6, notifications.getNotification(3).number)
        assertEquals(6, AppTestSupport.session.getInt(R.string.pref_unconfirmed_days_count, 0))
    }

    @Test
    fun fewUnconfirmedDaysPostNoReminder() {
        val backend = start()
        AppTestSupport.signIn(backend.port())
        assertEquals(ListenableWorker.Result.success(), SdkTestSupport.worker(UnconfirmedDaysWorker::class.java).doWork())
        assertNull(notifications.getNotification(3))
    }

    @Test
    fun trackingStartSchedulesTheReminderAndSdkEventsAreRecorded() {
        val backend = start()
        AppTestSupport.signIn(backend.port())
        val handler = handler()
        // A bare Activity is enough to host requestTracking.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        handler.requestTracking(activity)
        // Tracking starts asynchronously, so wait for the SDK to report it.
        assertTrue(AppTestSupport.await { SolvaRen.getInstance().isTrackingActive() })
        val reminder = WorkManager.getInstance(AppTestSupport.app).getWorkInfosForUniqueWork("unconfirmed_days").get()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.single().state)

        // A permission stop marks the tracker interrupted and posts id 4. A start for the same
        // reason clears both.
        handler.onEvent(AutoStopEvent(Reason.PERMISSION))
        assertTrue(handler.isTrackerInterrupted())
        assertEquals(AppTestSupport.app.getString(R.string.notification_tracking_stopped_title), title(4))
        handler.onEvent(AutoStartEvent(Reason.PERMISSION))
        assertFalse(handler.isTrackerInterrupted())
        assertNull(notifications.getNotification(4))

        // The location's time (1000) becomes the last tracked location. The transmission's first
        // value (5000) becomes the last transmission and its third (2000) the last transmitted
        // event. The last transmitted location takes the last tracked time, 1000. The second value
        // (500) is not checked.
        handler.onEvent(LocationEvent(Location("gps").apply { time = 1_000L }))
        handler.onEvent(TransmissionEvent.Success(5_000L, 500L, 2_000L))
        assertEquals(1_000L, AppTestSupport.session.getLong(R.string.pref_last_tracked_location_millis, 0))
        assertEquals(5_000L, AppTestSupport.session.getLong(R.string.pref_last_transmission_millis, 0))
        assertEquals(2_000L, AppTestSupport.session.getLong(R.string.pref_last_transmitted_event_millis, 0))
        assertEquals(1_000L, AppTestSupport.session.getLong(R.string.pref_last_transmitted_location_millis, 0))
        assertTrue(SolvaRen.getInstance().isTrackingActive())
    }

    @Test
    fun powerSavingTurnedOnWhileTrackingPostsItsNotification() {
        val backend = start()
        AppTestSupport.signIn(backend.port())
        handler().requestTracking(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        assertTrue(AppTestSupport.await { SolvaRen.getInstance().isTrackingActive() })

        // Power save is set before the broadcast, so the receiver reads it as on.
        shadowOf(AppTestSupport.app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsPowerSaveMode(true)
        AppTestSupport.app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))

        // The notification (id 5) is posted asynchronously.
        assertTrue(AppTestSupport.await { title(5) == AppTestSupport.app.getString(R.string.notification_power_save_mode_enabled_title) })
    }

    @Test
    fun endedStudyPeriodStopsTrackingOnTheNextTransmission() {
        val backend = start()
        AppTestSupport.signIn(backend.port())
        val handler = handler()
        handler.requestTracking(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        assertTrue(AppTestSupport.await { SolvaRen.getInstance().isTrackingActive() })

        // A validity window that has already ended.
        AppTestSupport.session.setTrackingValidity(
            TrackingValidityResponse(TrackingValidityData("1", "tracking_validity", TrackingValidityAttributes("2020-01-01T00:00:00+01:00", "2021-01-31T23:59:59+01:00")))
        )
        assertFalse(handler.isTrackingValid)
        // Setting the window alone leaves tracking on. The stop comes with the next successful
        // transmission and posts id 6.
        handler.onEvent(TransmissionEvent.Success(5_000L, 500L, 2_000L))

        assertTrue(AppTestSupport.await { !SolvaRen.getInstance().isTrackingActive() })
        assertTrue(notifications.getNotification(6) != null)
    }

    @Test
    fun updateReceiverDropsTheCachedAnswers() {
        start()
        // The receiver removes the whole retrofit-cache directory, not just its files.
        val cache = File(AppTestSupport.app.cacheDir, "retrofit-cache").apply { mkdirs() }
        File(cache, "answer").writeText("{}")

        UpdateReceiver().onReceive(AppTestSupport.app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))

        // Deletion happens asynchronously.
        assertTrue(AppTestSupport.await { !cache.exists() })
    }

    @Test
    fun wifiSwitchedOffIsRecorded() {
        start()
        // Wi-Fi turning on leaves the time at 0; only turning it off records a time.
        WifiStateReceiver().onReceive(AppTestSupport.app, Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        assertEquals(0L, AppTestSupport.session.getLong(R.string.pref_last_time_connected_to_wifi, 0))

        WifiStateReceiver().onReceive(AppTestSupport.app, Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED))
        assertTrue(AppTestSupport.session.getLong(R.string.pref_last_time_connected_to_wifi, 0) > 0)
    }
}
