/*
 * Formats epoch milliseconds as ISO-8601 text, building a new SimpleDateFormat on every call.
 * formatIsoUtc adds a literal Z in UTC, and formatIso adds no zone suffix.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun Long.formatIsoUtc(): String {
    return try {
        val tz = TimeZone.getTimeZone("UTC")
        // For example, 0L formats as 1970-01-01T00:00:00Z.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        formatter.timeZone = tz
        return formatter.format(this)
    } catch (e: IllegalArgumentException) {
        ""
    }
}

/**
 * The default zone is read when the call is made.
 */
fun Long.formatIso(timezone: TimeZone = TimeZone.getDefault()): String {
    return try {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        formatter.timeZone = timezone
        return formatter.format(this)
    } catch (e: IllegalArgumentException) {
        ""
    }
}
