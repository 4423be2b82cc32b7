/*
 * Answers connectivity questions by reading the ConnectivityManager's active network info fresh on
 * every property access, with nothing cached. isConnectedToWifi first requires isConnected and
 * then compares the active network's type to TYPE_WIFI.
 */
package device.state

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

class ConnectivityServiceManager(private val connectivityManager: ConnectivityManager) {
    fun getNetworkCapabilities(network: Network): NetworkCapabilities? {
        return connectivityManager.getNetworkCapabilities(network)
    }

    private val activeNetworkInfo: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo

    val isConnected: Boolean
        get() {
            // A missing active network counts as disconnected, while a network that is still
            // connecting already counts as connected.
            val activeNetworkInfo = activeNetworkInfo ?: return false
            return activeNetworkInfo.isConnectedOrConnecting
        }

    val isConnectedToWifi: Boolean
        get() {
            var isWifi = false
            if (isConnected) {
                // The active network info is read a second time here rather than reused from
                // isConnected, and a null result makes the property false.
                val activeNetworkInfo = activeNetworkInfo
                isWifi = activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
            }
            return isWifi
        }
}
