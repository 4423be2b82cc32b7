/*
 * Holds at most one WifiStateReceiver per monitor for Wi-Fi state broadcasts: register first
 * unregisters any earlier receiver, and unregister does nothing when none is held.
 */
package app.tracking2

import android.app.Application
import android.content.IntentFilter
import android.net.wifi.WifiManager
import app.wifi.WifiStateReceiver

class WifiStateMonitor(private val application: Application) {
    private var receiver: WifiStateReceiver? = null

    fun register() {
        if (receiver != null) {
            unregister()
        }

        val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        val wifiReceiver = WifiStateReceiver()
        receiver = wifiReceiver

        application.registerReceiver(wifiReceiver, filter)
    }

    fun unregister() {
        val toUnregister = receiver ?: return
        application.unregisterReceiver(toUnregister)
        receiver = null
    }
}
