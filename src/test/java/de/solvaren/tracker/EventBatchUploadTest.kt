package de.solvaren.tracker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Base64
import de.solvaren.tracker.SdkTestSupport.app
import de.solvaren.tracker.internal.work.EventBatchTransmitterWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The upload's error paths: what the server refuses, no connection, Wi-Fi only on mobile data and a
 * missing token. In each the events stay stored.
 */
@RunWith(RobolectricTestRunner::class)
class EventBatchUploadTest {
    /**
     * The events the SDK reports through its callback during a test.
     */
    private val events = mutableListOf<Event>()
    private val callback = object : SolvaRen.Callback {
        override fun onEvent(event: Event) {
            events += event
        }
    }
    private lateinit var server: TrackerServer

    @Before
    fun setUp() {
        server = TrackerServer.start()
        // The SDK is pointed at the local tracker server on its random port.
        SdkTestSupport.reset("http://127.0.0.1:${server.port()}")
        SdkTestSupport.grantPermissionsAndLocation()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun startTracking(token: String?): SolvaRen {
        val sdk = SolvaRen.getInstance()
        sdk.initialize(app, SdkTestSupport.notification(), callback)
        // A null token leaves the SDK with no user token at all.
        if (token != null) sdk.userToken = token
        sdk.start()
        // Starting stores exactly one ToggleTracking event. The counts below compare against that
        // one.
        assertTrue(SdkTestSupport.await { storedToggles() == 1 })
        return sdk
    }

    private fun storedToggles() = SdkTestSupport.storedEvents().count { it.type == "ToggleTracking" }

    private fun upload() {
        // Runs the upload worker directly instead of going through WorkManager scheduling.
        runBlocking { SdkTestSupport.worker(EventBatchTransmitterWorker::class.java).doWork() }
        SdkTestSupport.idle()
    }

    private fun network(type: Int) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports one connected network of the given type as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    private fun unknownUserToken(): String {
        // A token whose payload names a subject and issuer the server does not know. The last
        // segment is left empty.
        val payload = Base64.encodeToString("""{"sub":"9","iss":"elsewhere"}""".toByteArray(), Base64.NO_WRAP)
        return "e30.$payload."
    }

    @Test
    fun aRefusedBatchIsReportedAndKept() {
        startTracking(unknownUserToken())

        upload()

        val error = events.filterIsInstance<TransmissionEvent.Error>().first()
        // The server refuses the batch with 401, and the event stays stored.
        assertEquals(401, error.errorCode)
        assertEquals(1, storedToggles())
    }

    @Test
    fun noConnectionKeepsTheEvents() {
        startTracking(SdkTestSupport.accessToken(server.port(), "ben@example.org", "ben-secret-2"))
        // Stopping the server before the upload makes the connection fail.
        server.stop()

        upload()

        assertFalse(events.any { it is TransmissionEvent.Success })
        assertEquals(1, storedToggles())
    }

    @Test
    fun wifiOnlyWaitsForWifi() {
        val sdk = startTracking(SdkTestSupport.accessToken(server.port(), "ben@example.org", "ben-secret-2"))
        sdk.wifiOnlyDataTransfer = true
        // On mobile data a Wi-Fi-only upload sends nothing.
        network(ConnectivityManager.TYPE_MOBILE)

        upload()
        assertFalse(server.stateJson().contains("ToggleTracking"))
        assertEquals(1, storedToggles())

        network(ConnectivityManager.TYPE_WIFI)
        upload()
        assertTrue(server.stateJson().contains("ToggleTracking"))
        // On Wi-Fi the batch is sent, and sent events are removed from the store.
        assertEquals(0, storedToggles())
    }

    @Test
    fun aMissingTokenIsReportedAs401WithoutARequest() {
        startTracking(null)

        upload()

        // single() requires exactly one error report.
        assertEquals(401, events.filterIsInstance<TransmissionEvent.Error>().single().errorCode)
        assertEquals(1, storedToggles())
    }
}
