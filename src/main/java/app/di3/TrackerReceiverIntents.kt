/*
 * Builds the broadcast PendingIntents handed to activity recognition and geofencing, and the
 * filter for battery-change broadcasts. Both intents share request code 0 and the same flags but
 * differ in receiver class and action, so Android treats them as separate PendingIntents.
 */
package app.di3

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import app.exitinfo.BuildManager
import de.solvaren.tracker.internal.tracking.activity.ActivityTransitionReceiver
import de.solvaren.tracker.internal.tracking.geofence.GeofenceScannerReceiver

class TrackerReceiverIntents {
    fun createActivityTransitionIntent(application: Application, buildManager: BuildManager): PendingIntent {
        val intent =
            Intent(application, ActivityTransitionReceiver::class.java).apply {
                action = "de.solvaren.tracker.action.ACTIVITY_TRANSITION"
            }
        return PendingIntent.getBroadcast(application, 0, intent, getPendingIntentFlags(buildManager))
    }

    fun createGeofenceIntent(application: Application, buildManager: BuildManager): PendingIntent {
        val intent =
            Intent(application, GeofenceScannerReceiver::class.java).apply {
                action = "de.solvaren.tracker.action.GEOFENCE_TRIGGERED"
            }
        return PendingIntent.getBroadcast(application, 0, intent, getPendingIntentFlags(buildManager))
    }

    private fun getPendingIntentFlags(buildManager: BuildManager): Int {
        val mutableFlag =
            when {
                buildManager.isAtLeastS -> PendingIntent.FLAG_MUTABLE
                else -> 0
            }
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras;
        // FLAG_MUTABLE is added on S and later, while earlier versions are mutable by default.
        return mutableFlag or PendingIntent.FLAG_UPDATE_CURRENT
    }

    fun getBatteryChangedFilter(): IntentFilter {
        val filter = IntentFilter()
        // The system does not deliver this action to manifest-declared receivers, so the filter is
        // for runtime registration.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        return filter
    }
}
