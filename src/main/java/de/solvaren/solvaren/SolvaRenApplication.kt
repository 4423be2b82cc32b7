/*
 * Boots the application process. onCreate skips all setup inside a ProcessPhoenix restart process.
 * Otherwise it makes sure Firebase and WorkManager are initialized, then injects dependencies and
 * uses them to configure crash reporting, logging, tracking and push token registration. The five
 * injected fields are lateinit, so initDependencyInjection must run before any later step; reading
 * a field earlier throws UninitializedPropertyAccessException.
 */
package de.solvaren.solvaren

import app.injection.AppComponent
import app.session.Session
import app.tracking2.DeviceInfo
import app.tracking2.PushTokenManager
import app.tracking2.TrackingEventHandler
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import javax.inject.Inject
import androidx.multidex.MultiDexApplication

class SolvaRenApplication : MultiDexApplication() {

    @Inject
    lateinit var trackerManager: TrackingEventHandler

    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    @Inject
    lateinit var deviceTokenManager: PushTokenManager

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var session: Session

    private fun updateCrashlyticsCollection() {
        // Crash collection follows the session's setting and is applied again on each process
        // start.
        crashlytics.setCrashlyticsCollectionEnabled(
                session.isCrashReportingEnabled()
        )
    }

    private fun initDependencyInjection() {
        AppComponent.initialize(this)
        AppComponent.getComponent().injectSolvaRenApplication(this)
    }

    private fun registerDeviceToken() {
        if (!deviceInfo.supportsWifiScan()) {
            return
        }
        deviceTokenManager.registerDevice()
    }

    override fun onCreate() {
        super.onCreate()

        // A ProcessPhoenix restart process returns here, so none of the later setup steps run in
        // it.
        if (ProcessPhoenix.isPhoenixProcess(this)) return
        // FirebaseInitProvider and the WorkManager initializer (manifest providers) have done these
        // already where content providers run; elsewhere (Robolectric) they start here.
        FirebaseApp.initializeApp(this)
        // WorkManager throws if it is initialized twice, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        initDependencyInjection()
        updateCrashlyticsCollection()
        setupLogging()
        startTracking()
        registerDeviceToken()
    }

    private fun setupLogging() {
        if (deviceInfo.supportsLegacyCharging()) {
            timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }
    }

    private fun startTracking() {
        trackerManager.startForeground()
    }

}
