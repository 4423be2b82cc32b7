package eventbus

import android.app.Application
import app.di3.CoreModule
import app.tracker.TrackerConfig
import app.tracker.di.TrackerComponent
import app.tracker.di.TrackerInjector
import de.solvaren.tracker.R

/**
 * Holds the SDK's component. setup() builds it once for the application; the SDK's services,
 * receivers and workers inject themselves through [instance].
 */
object TrackerComponentHolder {
    /**
     * This is volatile so that instance and isSetUp(), which take no lock, see a component set
     * under the lock.
     */
    @Volatile
    private var component: TrackerInjector? = null

    val instance: TrackerInjector
        get() = component ?: throw IllegalStateException("The SDK must be initialized inside the Application's onCreate() method!")

    @Synchronized
    fun setup(application: Application) {
        // Later calls keep the first component and leave serverUrl untouched.
        if (component != null) return
        // A server URL set before setup wins. Otherwise it is built from the scheme and host
        // resources.
        if (TrackerConfig.serverUrl == null) {
            TrackerConfig.serverUrl = application.getString(R.string.uri_scheme) + application.getString(R.string.uri_host)
        }
        component = TrackerComponent.builder()
            .setAppModule(CoreModule(application))
            .build()
    }

    fun isSetUp(): Boolean = component != null
}
