/*
 * Bus event carrying one activity transition result from Play services.
 */
package app.events

import com.google.android.gms.location.ActivityTransitionResult

data class ActivityTransitionBusEvent(val result: ActivityTransitionResult)
