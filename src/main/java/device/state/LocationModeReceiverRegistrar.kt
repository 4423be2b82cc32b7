/*
 * Registers the location-mode broadcast receiver on the application context. start first
 * unregisters, so calling it repeatedly still leaves the receiver registered only once.
 */
package device.state

import android.app.Application
import android.content.IntentFilter
import android.location.LocationManager
import receiver.LocationServiceReceiver

class LocationModeReceiverRegistrar(
    private val application: Application,
    private val locationServiceReceiver: LocationServiceReceiver,
) {
    fun start() {
        // Unregistering to be safe to avoid double registering
        unregisterModeReceiver()
        registerModeReceiver()
    }

    private fun registerModeReceiver() {
        val filter = IntentFilter().apply {
            addAction(LocationManager.MODE_CHANGED_ACTION)
        }
        application.registerReceiver(locationServiceReceiver, filter)
    }

    private fun unregisterModeReceiver() {
        try {
            // On the first start nothing is registered yet, so the exception from
            // unregisterReceiver is expected there and deliberately ignored.
            application.unregisterReceiver(locationServiceReceiver)
        } catch (_: Exception) {
            // Already unregistered
        }
    }
}
