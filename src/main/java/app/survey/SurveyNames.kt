package app.survey

import android.app.Activity
import androidx.lifecycle.LiveData
import app.map.MapViewModel
import app.ui.binding.SurveyBinding

/** True while tracking is off: SurveyFragment then shows its tracking-off banner. */
internal fun MapViewModel.trackingOffVisibility(): LiveData<Boolean> = trackingOffVisible

/** The tracking-off banner was tapped. */
internal fun MapViewModel.onTrackingOffClicked(activity: Activity) = startTracking(activity)

internal val SurveyBinding.webViewProgressbar get() = webViewProgressBar
