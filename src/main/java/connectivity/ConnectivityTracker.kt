package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.events.SafeEventBus
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import eventprocessing.EventProcessor
import session.TrackerSession

/**
 * Follows the default network: each change of its kind is kept in the session and, unless paused,
 * recorded as a Connectivity event.
 */
class ConnectivityTracker(
    private val eventProcessor: EventProcessor,
    private val connectivityManager: ConnectivityManager,
    private val eventBus: SafeEventBus,
    private val session: TrackerSession,
) {
    /**
     * This guards against registering the same callback twice, because both start() and pause()
     * call register().
     */
    private var registered = false
    private var recording = false

    /**
     * One callback object is used for the tracker's whole life, so stop() unregisters exactly what
     * register() added.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            update(toStatus(capabilities))
        }

        override fun onLost(network: Network) {
            update(Connectivity.Status.NONE)
        }
    }

    fun start() {
        recording = true
        register()
    }

    /**
     * Keeps the session's status current without recording events.
     */
    fun pause() {
        recording = false
        register()
    }

    fun stop() {
        recording = false
        if (registered) {
            connectivityManager.unregisterNetworkCallback(callback)
            registered = false
        }
    }

    private fun register() {
        if (!registered) {
            connectivityManager.registerDefaultNetworkCallback(callback)
            registered = true
        }
    }

    /**
     * This is synchronised so the compare and the set of the session status happen together, and
     * each change is recorded at most once.
     */
    @Synchronized
    private fun update(status: Connectivity.Status) {
        // Only real changes count. Repeated capability updates for the same kind of network end
        // here.
        if (status == session.connectivityStatus) return
        session.connectivityStatus = status
        // While paused, only the session is updated, so the status is already current when
        // recording resumes.
        if (recording) {
            eventProcessor.processEvent(Connectivity(System.currentTimeMillis(), status))
        }
    }

    /**
     * Wi-Fi wins when a network reports both Wi-Fi and cellular. Every other transport is OTHER.
     */
    private fun toStatus(capabilities: NetworkCapabilities): Connectivity.Status = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Connectivity.Status.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Connectivity.Status.CELLULAR
        else -> Connectivity.Status.OTHER
    }
}
