package activity

import android.content.Intent
import d8.g_2

/**
 * Thin wrapper over the static result helpers, so callers can swap it out.
 */
class ActivityResultParser {

    fun parseResult(intent: Intent): g_2 = g_2.c(intent)

    fun containsResult(intent: Intent): Boolean = g_2.g(intent)
}
