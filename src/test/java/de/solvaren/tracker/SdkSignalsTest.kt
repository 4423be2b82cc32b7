package de.solvaren.tracker

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.tasks.Tasks
import de.solvaren.tracker.SdkTestSupport.app
import de.solvaren.tracker.SdkTestSupport.storedEvents
import de.solvaren.tracker.internal.receivers.BootAppUpdateReceiver
import de.solvaren.tracker.internal.tracking.activity.ActivityTransitionReceiver
import de.solvaren.tracker.internal.tracking.geofence.GeofenceScannerReceiver
import de.solvaren.tracker.internal.work.BatteryCheckerWorker
import de.solvaren.tracker.internal.work.LocationCheckerWorker
import de.solvaren.tracker.internal.work.TrackerCheckerWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.lang.reflect.Proxy
import java.util.Locale

/**
 * The SDK's signals, driven by what Play services and Android deliver: broadcast intents, sensor
 * events, sticky broadcasts and system service state.
 */
@RunWith(RobolectricTestRunner::class)
class SdkSignalsTest {
    private val events = mutableListOf<Event>()
    private val callback = object : SolvaRen.Callback {
        override fun onEvent(event: Event) {
            events += event
        }
    }
    private lateinit var sdk: SolvaRen

    @Before
    fun setUp() {
        SdkTestSupport.reset()
        SdkTestSupport.grantPermissionsAndLocation()
        sdk = SolvaRen.getInstance()
    }

    private fun startTracking() {
        sdk.initialize(app, SdkTestSupport.notification(), callback)
        sdk.start()
        SdkTestSupport.idle()
    }

    /**
     * Polls because events are stored asynchronously. An empty text matches any payload.
     */
    private fun stored(type: String, text: String = "") =
        SdkTestSupport.await { storedEvents().any { it.type == type && it.payload.contains(text) } }

    private fun location(latitude: Double, longitude: Double, time: Long) = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
        this.accuracy = 10f
        this.time = time
    }

    /**
     * The one-shot location check with a fused-location client that answers [location].
     */
    private fun checkLocation(location: Location) {
        val worker = SdkTestSupport.worker(LocationCheckerWorker::class.java)
        // A proxy implements only getCurrentLocation. Every other method on the client returns
        // null.
        worker.client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            if (method.name == "getCurrentLocation") Tasks.forResult(location) else null
        } as FusedLocationProviderClient
        runBlocking { worker.doWork() }
        SdkTestSupport.idle()
    }

    private fun activityTransition(activity: Int, laterNanos: Long = 0): Intent {
        // Transition times are elapsed-realtime nanoseconds. laterNanos shifts one into the
        // future.
        val elapsed = SystemClock.elapsedRealtimeNanos() + laterNanos
        val result = ActivityTransitionResult(
            listOf(ActivityTransitionEvent(activity, ActivityTransition.ACTIVITY_TRANSITION_ENTER, elapsed))
        )
        val intent = Intent("de.solvaren.tracker.action.ACTIVITY_TRANSITION")
        // The result is written under the extra key that Play services uses for transition
        // results, so the receiver can read it.
        SafeParcelableSerializer.serializeToIntentExtra(result, intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        return intent
    }

    @Test
    fun locationCheckRecordsAWaypoint() {
        startTracking()

        checkLocation(location(46.52, 6.56, System.currentTimeMillis()))

        assertTrue(stored("Waypoint", "\"latitude\":46.52"))
    }

    @Test
    fun activityTransitionBroadcastIsRecorded() {
        startTracking()

        ActivityTransitionReceiver().onReceive(app, activityTransition(DetectedActivity.ON_BICYCLE))
        SdkTestSupport.idle()

        assertTrue(stored("AndroidActivityTransition", "\"activity\":\"ON_BICYCLE\""))
    }

    @Test
    fun geofenceTriggerBroadcastIsRecorded() {
        startTracking()
        val geofence = Geofence.Builder().setRequestId("home").setCircularRegion(46.52, 6.56, 120f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
        val parcel = Parcel.obtain()
        (geofence as Parcelable).writeToParcel(parcel, 0)
        val intent = Intent("de.solvaren.tracker.action.GEOFENCE_TRIGGERED")
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
            .putExtra("com.google.android.location.intent.extra.triggering_location", location(46.53, 6.57, 0))
        // The bytes are already copied by marshall(), so recycling the parcel here is fine.
        parcel.recycle()

        GeofenceScannerReceiver().onReceive(app, intent)
        SdkTestSupport.idle()

        assertTrue(stored("GeofenceTrigger", "\"id\":\"home\",\"reason\":\"EXIT\""))
    }

    @Test
    fun standingStillEntersStandbyAndMovementLeavesIt() {
        startTracking()
        // Fixes are stamped 0, 2 and 4 minutes after a start four minutes ago.
        val start = System.currentTimeMillis() - 4 * 60_000L
        checkLocation(location(46.52, 6.56, start))
        // 0.0001 degrees is about 11 m. After only two minutes there is no standby yet.
        checkLocation(location(46.5201, 6.5601, start + 2 * 60_000L))
        assertFalse(storedEvents().any { it.type == "ToggleStandby" })

        checkLocation(location(46.5202, 6.5600, start + 4 * 60_000L))
        // After four minutes of such small moves, standby starts. Tracking stays active during
        // standby.
        assertTrue(stored("ToggleStandby", "\"enabled\":true,\"reason\":\"STATIONARY\""))
        assertTrue(sdk.isTrackingActive())

        ActivityTransitionReceiver().onReceive(app, activityTransition(DetectedActivity.STILL))
        SdkTestSupport.idle()
        // STILL does not end standby.
        assertFalse(storedEvents().any { it.type == "ToggleStandby" && it.payload.contains("\"enabled\":false") })

        // IN_VEHICLE ends standby. It is stamped one second later so its time differs from the
        // STILL transition before it.
        ActivityTransitionReceiver().onReceive(app, activityTransition(DetectedActivity.IN_VEHICLE, laterNanos = 1_000_000_000L))
        SdkTestSupport.idle()
        assertTrue(stored("ToggleStandby", "\"enabled\":false,\"reason\":\"ACTIVITY_TRANSITION\""))
    }

    @Test
    fun movingDoesNotEnterStandby() {
        startTracking()
        val start = System.currentTimeMillis() - 4 * 60_000L
        checkLocation(location(46.52, 6.56, start))
        // 0.01 degrees of latitude is about 1.1 km every two minutes, which counts as moving.
        checkLocation(location(46.53, 6.56, start + 2 * 60_000L))
        checkLocation(location(46.54, 6.56, start + 4 * 60_000L))

        assertTrue(stored("Waypoint", "46.54"))
        assertFalse(storedEvents().any { it.type == "ToggleStandby" })
    }

    @Test
    fun accelerometerReadingsAreRecordedInBatches() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        startTracking()

        val first = SystemClock.elapsedRealtimeNanos()
        // 500 readings 20 ms apart make 10 seconds at 50 Hz.
        repeat(500) { index ->
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(3f, 4f, 0f)).setTimestamp(first + index * 20_000_000L).build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
        }

        assertTrue(SdkTestSupport.await { storedEvents().count { it.type == "Acceleration" } == 500 })
        // The magnitude of (3, 4, 0) is sqrt(9 + 16 + 0) = 5.0.
        assertTrue(storedEvents().first { it.type == "Acceleration" }.payload.contains("\"magnitude\":5.0"))
    }

    @Test
    fun batteryCheckAndBatterySettingsChanges() {
        val powerManager = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        powerManager.setIsPowerSaveMode(false)
        sdk.initialize(app, SdkTestSupport.notification(), callback)
        SdkTestSupport.idle()
        // initialize alone, with no start, reports the current power-save and battery-optimisation
        // state.
        assertEquals(listOf(PowerSaveModeChangedEvent(false)), events.filterIsInstance<PowerSaveModeChangedEvent>())
        assertEquals(listOf(BatteryOptimizationsChangedEvent(true)), events.filterIsInstance<BatteryOptimizationsChangedEvent>())

        powerManager.setIsPowerSaveMode(true)
        // A change is only picked up when the broadcast arrives.
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        SdkTestSupport.idle()
        assertEquals(PowerSaveModeChangedEvent(true), events.filterIsInstance<PowerSaveModeChangedEvent>().last())

        sdk.start()
        // The battery check reads the sticky broadcast. A level of 40 on a scale of 80 gives 50.0
        // percent.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 80)
        )
        runBlocking { SdkTestSupport.worker(BatteryCheckerWorker::class.java).doWork() }
        assertTrue(stored("Battery", "\"level\":50.0"))
        assertTrue(stored("BatterySettings", "\"power_save_mode_enabled\":true"))
    }

    @Test
    fun connectivityChangesAreRecorded() {
        startTracking()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        // Every registered network callback is told about a Wi-Fi network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(7), capabilities) }

        assertTrue(stored("Connectivity", "\"status\":\"WIFI\""))
    }

    @Test
    fun trackerCheckInterruptsAndResumesTrackingAsPermissionsChange() {
        startTracking()
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)

        // Without fine location the check stops tracking, with reason PERMISSION.
        runBlocking { SdkTestSupport.worker(TrackerCheckerWorker::class.java).doWork() }
        SdkTestSupport.idle()
        assertFalse(sdk.isTrackingActive())
        assertEquals(listOf(AutoStopEvent(Reason.PERMISSION)), events.filterIsInstance<AutoStopEvent>())

        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Once the permission is back, the same check starts tracking again. Each list holds
        // exactly one event.
        runBlocking { SdkTestSupport.worker(TrackerCheckerWorker::class.java).doWork() }
        SdkTestSupport.idle()
        assertTrue(sdk.isTrackingActive())
        assertEquals(listOf(AutoStartEvent(Reason.PERMISSION)), events.filterIsInstance<AutoStartEvent>())
    }

    @Test
    fun bootReceiverNotesTheRestart() {
        startTracking()

        BootAppUpdateReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertTrue(stored("Debug", "Restarted by android.intent.action.BOOT_COMPLETED"))
    }

    @Test
    fun lastProcessExitIsLoggedOnStateEntry() {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).addApplicationExitInfo(app.packageName, 1234, ApplicationExitInfo.REASON_LOW_MEMORY, 0)
        // The tracker's preferences are set as if tracking was active, so initialize enters a
        // tracking state and logs the last exit.
        app.getSharedPreferences("solvaren_tracker", Context.MODE_PRIVATE).edit()
            .putInt("solvaren_pref_tracking_state_id", 300)
            .putBoolean("solvaren_pref_tracking_active", true)
            .commit()

        // A phone set to Arabic digits: the exit time is still written in ISO text.
        val locale = Locale.getDefault()
        // The default locale is restored in finally so other tests do not run in Arabic.
        Locale.setDefault(Locale("ar", "EG"))
        try {
            sdk.initialize(app, SdkTestSupport.notification(), callback)
        } finally {
            Locale.setDefault(locale)
        }

        assertTrue(stored("Debug", "\"category\":\"KILLING\""))
        // The exit time must be written in ASCII digits as ISO-8601 UTC.
        val iso = Regex("timestamp=[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z")
        assertTrue(storedEvents().filter { it.type == "Debug" }.joinToString { it.payload }, storedEvents().any { it.type == "Debug" && iso.containsMatchIn(it.payload) })
    }
}
