package de.solvaren.tracker

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.PowerManager
import de.solvaren.tracker.SdkTestSupport.app
import de.solvaren.tracker.internal.services.state.StateForegroundService
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's jobs as the app calls them through SolvaRen.getInstance().
 */
@RunWith(RobolectricTestRunner::class)
class SolvaRenJobsTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private val events = mutableListOf<Event>()
    private val callback = object : SolvaRen.Callback {
        override fun onEvent(event: Event) {
            events += event
        }
    }
    private var stub: TrackerServer? = null

    @Before
    fun setUp() {
        // Reset comes first, so granting and every later call work on the fresh SDK and
        // WorkManager.
        SdkTestSupport.reset()
        SdkTestSupport.grantPermissionsAndLocation()
    }

    @After
    fun tearDown() {
        stub?.stop()
    }

    @Test
    fun initializeBuildsTheSdkRestoresTheSavedStateAndKeepsTheNotification() {
        // Written before getInstance() and initialize() so that initialize can restore them.
        // commit() writes synchronously, unlike apply().
        app.getSharedPreferences("solvaren_tracker", Context.MODE_PRIVATE).edit()
            .putInt("solvaren_pref_tracking_state_id", 300)
            .putBoolean("solvaren_pref_tracking_active", true)
            .commit()
        val sdk = SolvaRen.getInstance()
        // start() before initialize() throws.
        assertThrows(IllegalStateException::class.java) { sdk.start() }

        val notification = SdkTestSupport.notification()
        sdk.initialize(app, notification, callback)

        assertSame(notification, sdk.notification)
        // initialize marks the given Notification object itself as ongoing; assertSame above shows
        // no copy is kept.
        assertTrue(notification.flags and Notification_FLAG_ONGOING_EVENT != 0)
        // Active only because of the restored preference; start() was never called.
        assertTrue(sdk.isTrackingActive())
    }

    @Test
    fun startAndStopMoveTheStateMachineRunTheForegroundServiceAndRecordToggleTracking() {
        val sdk = SolvaRen.getInstance()
        sdk.initialize(app, SdkTestSupport.notification(), callback)
        assertFalse(sdk.isTrackingActive())

        sdk.start()
        SdkTestSupport.idle()
        assertTrue(sdk.isTrackingActive())
        // nextStartedService takes the first start intent off the queue.
        assertEquals(StateForegroundService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // Events are stored asynchronously, so this polls instead of reading once.
        assertTrue(SdkTestSupport.await { SdkTestSupport.storedEvents().any { it.type == "ToggleTracking" } })

        sdk.stop()
        SdkTestSupport.idle()
        assertFalse(sdk.isTrackingActive())
        // Two events: one for start, one for stop.
        assertTrue(SdkTestSupport.await { SdkTestSupport.storedEvents().count { it.type == "ToggleTracking" } == 2 })
        val stopped = SdkTestSupport.storedEvents().last { it.type == "ToggleTracking" }
        // The payload doubles as the failure message, so a mismatch shows what was stored.
        assertTrue(stopped.payload, stopped.payload.contains("\"enabled\":false") && stopped.payload.contains("\"reason\":\"FORCE\""))
    }

    @Test
    fun switchingLocationOffInterruptsTrackingAndReportsAutoStop() {
        val sdk = SolvaRen.getInstance()
        sdk.initialize(app, SdkTestSupport.notification(), callback)
        sdk.start()
        SdkTestSupport.idle()

        SdkTestSupport.setLocationEnabled(false)
        // The SDK learns of the change through this broadcast; idle() delivers it.
        app.sendBroadcast(Intent(LocationManager.MODE_CHANGED_ACTION))
        SdkTestSupport.idle()

        assertFalse(sdk.isTrackingActive())
        // Exactly one AutoStopEvent, and its reason is LOCATION_SERVICE.
        assertEquals(listOf(AutoStopEvent(Reason.LOCATION_SERVICE)), events.filterIsInstance<AutoStopEvent>())
    }

    @Test
    fun settingsPermissionsPowerStateVersionAndClearData() {
        val sdk = SolvaRen.getInstance()
        sdk.initialize(app, SdkTestSupport.notification(), callback)

        sdk.userToken = "header.payload.signature"
        assertEquals("header.payload.signature", sdk.userToken)
        // Setting the token to null throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { sdk.userToken = null }
        assertFalse(sdk.wifiOnlyDataTransfer)
        sdk.wifiOnlyDataTransfer = true
        assertTrue(sdk.wifiOnlyDataTransfer)
        val replaced = SdkTestSupport.notification()
        sdk.notification = replaced
        assertSame(replaced, sdk.notification)

        assertTrue(sdk.getRequiredPermissions().contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        assertEquals(emptyList<String>(), sdk.getDeniedRequiredPermissions())
        assertTrue(sdk.hasRequiredPermissions())
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Only the denied permission is listed; the other required ones stay granted.
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), sdk.getDeniedRequiredPermissions())
        assertFalse(sdk.hasRequiredPermissions())
        // Location settings are checked apart from permissions: this still holds with a permission
        // denied.
        assertTrue(sdk.hasRequiredLocationSettings())
        SdkTestSupport.setLocationEnabled(false)
        assertFalse(sdk.hasRequiredLocationSettings())

        val powerManager = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        powerManager.setIgnoringBatteryOptimizations(app.packageName, true)
        powerManager.setIsPowerSaveMode(true)
        // Ignoring battery optimisations for this package makes isBatteryOptimizationsEnabled()
        // false.
        assertFalse(sdk.isBatteryOptimizationsEnabled())
        assertTrue(sdk.isPowerSaveModeEnabled())
        assertEquals("7.0.2", sdk.getVersion())

        // Restores permission and location so start() runs as in the earlier tests.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        SdkTestSupport.setLocationEnabled(true)
        sdk.start()
        // The clear must have something stored to remove.
        assertTrue(SdkTestSupport.await { SdkTestSupport.storedEvents().isNotEmpty() })
        var cleared = false
        sdk.clearData { cleared = true }
        // The clear callback may come later, so this polls for it.
        assertTrue(SdkTestSupport.await { cleared })
        assertFalse(sdk.isTrackingActive())
        // Only what stopping itself records may follow the clear; what was tracked before is gone.
        assertFalse(SdkTestSupport.storedEvents().any { it.payload.contains("\"enabled\":true") })
    }

    @Test
    fun uploadSendsTheStoredEventsToTheServerAndRemovesThem() {
        // Kept in stub so tearDown stops the server even when an assertion fails.
        val server = TrackerServer.start().also { stub = it }
        // Runs again because setUp used the default URL. It must come before getInstance() so the
        // new SDK sees this server.
        SdkTestSupport.reset("http://127.0.0.1:${server.port()}")
        SdkTestSupport.grantPermissionsAndLocation()
        val sdk = SolvaRen.getInstance()
        sdk.initialize(app, SdkTestSupport.notification(), callback)
        sdk.userToken = SdkTestSupport.accessToken(server.port(), "anna@example.org", "anna-secret-1")
        sdk.start()
        assertTrue(SdkTestSupport.await { SdkTestSupport.storedEvents().any { it.type == "ToggleTracking" } })

        val worker = SdkTestSupport.worker(EventBatchTransmitterWorker::class.java)
        // doWork() is called directly, so the upload has finished before the server state is read.
        runBlocking { worker.doWork() }
        SdkTestSupport.idle()

        val state = server.stateJson()
        assertTrue(state, state.contains("\"event_batches\"") && state.contains("ToggleTracking"))
        assertTrue(events.any { it is TransmissionEvent.Success })
        // Uploaded events are removed from the store.
        assertFalse(SdkTestSupport.storedEvents().any { it.type == "ToggleTracking" })

        // What stopping records goes up as the next batch in sequence.
        sdk.stop()
        assertTrue(SdkTestSupport.await { SdkTestSupport.storedEvents().any { it.type == "ToggleTracking" } })
        runBlocking { SdkTestSupport.worker(EventBatchTransmitterWorker::class.java).doWork() }
        SdkTestSupport.idle()
        val batches = server.stateJson()
        // After the 0 or 1, a character from [,.}] must follow. So "10" does not count as 1, and
        // "0.0" or "1.0" still match.
        assertTrue(batches, Regex("\"sequential_id\":0[,.}]").containsMatchIn(batches) && Regex("\"sequential_id\":1[,.}]").containsMatchIn(batches))
    }

    private companion object {
        /**
         * The same value as android.app.Notification.FLAG_ONGOING_EVENT (0x2).
         */
        const val Notification_FLAG_ONGOING_EVENT = 2
    }
}
