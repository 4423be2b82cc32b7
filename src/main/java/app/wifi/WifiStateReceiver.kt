/*
 * Records the moment Wi-Fi is switched off. For a Wi-Fi state change broadcast whose new state is
 * disabled, it stores the current clock time in the session as the last time connected to Wi-Fi.
 * Any other action or state leaves the stored time unchanged.
 */
package app.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import app.storymap.ObjectUtils
import de.solvaren.epflpanel.R
import javax.inject.Inject
import app.injection.AppComponent
import app.time.AppClock
import app.session.Session

class WifiStateReceiver : BroadcastReceiver() {

    @Inject
    lateinit var session: Session
    @Inject
    lateinit var appClock: AppClock
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (!ObjectUtils.isNull(action)) {
            if (action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                // Injection happens only for the matching action, so session and appClock are set
                // before setLastTimeConnectedToWifi uses them.
                AppComponent.getComponent().inject(this)
                // A missing extra defaults to unknown, which the when below ignores.
                val extraWifiState = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN
                )
                // Wi-Fi being switched off marks the end of the last connection
                when (extraWifiState) {
                    WifiManager.WIFI_STATE_DISABLED -> setLastTimeConnectedToWifi()
                }
            }
        }
    }

    private fun setLastTimeConnectedToWifi() {
        session.savePreference(R.string.pref_last_time_connected_to_wifi, appClock.now())
    }
}
