package app.statistics

import android.app.Activity
import androidx.lifecycle.LiveData
import app.map.MapViewModel

/** True while tracking is off: StatisticsFragment then shows its tracking-off banner. */
internal val MapViewModel.trackingState: LiveData<Boolean> get() = trackingOffVisible

/** The tracking-off banner was tapped. */
internal fun MapViewModel.requestTracking(activity: Activity) = startTracking(activity)
