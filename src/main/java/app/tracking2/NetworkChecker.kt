/*
 * Reports whether the active network uses cellular or Wi-Fi transport; when there is no active
 * network or no capabilities for it, both checks return false.
 */
package app.tracking2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkChecker(private val connectivityManager: ConnectivityManager) {
    fun isCellular() =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false

    fun isWifi() =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}
