/*
 * Asks Play services whether the device location settings satisfy a high-accuracy request polled
 * every TrackerConfig.pollIntervalMillis, and reacts only when the check fails.
 * checkLocationSettings builds the request, gets a SettingsClient from the provider and sends
 * failures to handleSettingsException, which can call startResolution to show the system dialog;
 * the user's answer comes back to the activity under the given requestCode. A successful check
 * triggers nothing here. isLocationEnabled is a separate synchronous check against the
 * LocationManager.
 */
package device.state

import android.app.Activity
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import androidx.core.location.LocationManagerCompat
import app.tracker.TrackerConfig
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority

class LocationSettingsChecker(
    private val locationManager: LocationManager,
    private val settingsClientProvider: SettingsClientProvider,
) {

    private fun createLocationSettingsRequest(): LocationSettingsRequest {
        val locationRequest = LocationRequest.Builder(
            /* priority= */ Priority.PRIORITY_HIGH_ACCURACY,
            /* intervalMillis= */ TrackerConfig.pollIntervalMillis
        ).build()
        // setAlwaysShow(true) marks location as required to continue, which changes the wording of
        // the resolution dialog.
        return LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()
    }

    private fun handleSettingsException(
        activity: Activity,
        exception: Exception,
        requestCode: Int
    ) {
        // Failures are read by ApiException status code: RESOLUTION_REQUIRED opens the dialog,
        // SETTINGS_CHANGE_UNAVAILABLE is only logged, and every other code is dropped silently.
        val statusCode = (exception as ApiException).statusCode
        when (statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                startResolution(
                    activity = activity,
                    exception = exception,
                    requestCode = requestCode
                )
            }

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                Log.e("Tracker", "Settings change unavailable")
            }

            else -> {}
        }
    }

    private fun startResolution(
        activity: Activity,
        exception: Exception,
        requestCode: Int
    ) {
        try {
            // With RESOLUTION_REQUIRED the exception is treated as a ResolvableApiException, whose
            // startResolutionForResult shows the dialog and later delivers the outcome to the
            // activity's onActivityResult with requestCode.
            val resolvable = exception as ResolvableApiException
            resolvable.startResolutionForResult(activity, requestCode)
        } catch (e: IntentSender.SendIntentException) {
            // A failure to launch the dialog is logged with its stack trace rather than rethrown,
            // so the caller gets no signal.
            Log.e("Tracker", Log.getStackTraceString(e))
        }
    }

    fun checkLocationSettings(activity: Activity, requestCode: Int) {
        val request = createLocationSettingsRequest()

        // A new SettingsClient bound to the given activity is fetched on every check.
        settingsClientProvider
            .getSettingsClient(activity)
            .checkLocationSettings(request)
            .addOnFailureListener { exception ->
                handleSettingsException(
                    activity = activity,
                    exception = exception,
                    requestCode = requestCode,
                )
            }
    }

    val isLocationEnabled: Boolean
        get() = LocationManagerCompat.isLocationEnabled(locationManager)
}
