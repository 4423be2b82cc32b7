/*
 * Wraps LocationServices.getSettingsClient in an instance method, so the client reaches
 * LocationSettingsChecker through a constructor dependency.
 */
package device.state

import android.app.Activity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient

class SettingsClientProvider {
    fun getSettingsClient(activity: Activity): SettingsClient {
        return LocationServices.getSettingsClient(activity)
    }
}
