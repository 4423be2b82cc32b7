package de.solvaren.tracker

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.storage.DatabasePaths
import app.tracker.SolvaRenImpl
import app.tracker.TrackerConfig
import de.solvaren.tracker.internal.persistence.database.Database
import eventbus.TrackerComponentHolder
import events.EventEntity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Sets up what Android and the app give the SDK on a device: a fresh SDK singleton, WorkManager,
 * granted permissions and location switched on.
 */
object SdkTestSupport {
    /**
     * One thread serves as both WorkManager's executor and its task executor, so work and its
     * bookkeeping run one after another.
     */
    private val background = Executors.newSingleThreadExecutor()

    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun reset(serverUrl: String = "http://127.0.0.1:9") {
        // These are static fields, so set(null, null) clears them and the next
        // SolvaRen.getInstance() builds a fresh SDK. A renamed field makes getDeclaredField throw
        // NoSuchFieldException here.
        listOf(SolvaRenImpl::class.java.getDeclaredField("instance"), TrackerComponentHolder::class.java.getDeclaredField("component"))
            .forEach { field ->
                field.isAccessible = true
                field.set(null, null)
            }
        TrackerConfig.serverUrl = serverUrl
        // Drops the previous test's WorkManager. Without this, WorkManager.initialize throws
        // IllegalStateException because an instance already exists.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
    }

    fun grantPermissionsAndLocation() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        // Granting permissions alone is not enough; hasRequiredLocationSettings() also needs
        // location switched on.
        setLocationEnabled(true)
    }

    fun setLocationEnabled(enabled: Boolean) {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(enabled)
    }

    fun notification(): Notification = Notification.Builder(app, "tracking").setContentTitle("Tracking").build()

    /**
     * Runs what is queued on Robolectric's main looper, such as posted state changes and delivered
     * broadcasts.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The SDK's stored events, read through a second Room handle on the same file.
     */
    fun storedEvents(): List<EventEntity> {
        // Room refuses queries on the main thread unless they are allowed, and the test runs on
        // Robolectric's main thread.
        val database = Room.databaseBuilder(app, Database::class.java, DatabasePaths.path(app))
            .allowMainThreadQueries()
            .build()
        return try {
            runBlocking { database.entityDao().loadRecentEntities(Long.MAX_VALUE, 10_000) }
        } finally {
            // Closed in finally so this second handle never stays open, even when the read throws.
            database.close()
        }
    }

    /**
     * Waits (running the main looper) until [condition] holds, for at most five seconds.
     */
    fun await(condition: () -> Boolean): Boolean {
        // 250 rounds with a 20 ms sleep each give about 5 s, plus the time idle() and condition()
        // take.
        repeat(250) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // One more check after the last sleep, so a condition met during it still counts.
        return condition()
    }

    fun <W : ListenableWorker> worker(type: Class<W>, input: Data = Data.EMPTY): W {
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand so doWork() can run outside WorkManager, with run attempt 0 and generation
        // 0. Progress and foreground updates return futures that never complete.
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() },
        )
        // The worker class needs a public (Context, WorkerParameters) constructor; otherwise this
        // throws NoSuchMethodException.
        return type.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, parameters)
    }

    /**
     * An access token from the backend stand-in, as the app gets it at sign-in.
     */
    fun accessToken(port: Int, email: String, password: String): String {
        val connection = URL("http://127.0.0.1:$port/api/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"username":"$email","password":"$password","grant_type":"password"}""".toByteArray())
        }
        // For an HTTP error status, inputStream throws, so a failed sign-in fails the test here.
        val body = connection.inputStream.bufferedReader().readText()
        // Takes the first "access_token" string value. When the body has none, !! throws
        // NullPointerException.
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }
}
