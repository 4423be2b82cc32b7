/*
 * Thin wrapper over the Play services calls that check an Intent for an activity transition result
 * and extract it.
 */
package activity

import android.content.Intent
import com.google.android.gms.location.ActivityTransitionResult

class ActivityResultParser {

    fun parseResult(intent: Intent): ActivityTransitionResult? = ActivityTransitionResult.extractResult(intent)

    fun containsResult(intent: Intent): Boolean = ActivityTransitionResult.hasResult(intent)
}
