/*
 * Resolves string ids into Mode, Purpose and Type values by case-insensitive matching, and parses
 * hex color strings into Color objects. When nothing matches, it falls back to a placeholder
 * carrying the localized "unknown" label or Type.UNKNOWN. The ModeLookup object exposes the same
 * lookups as plain functions that take the id as their first argument.
 */
package app.storymap

import android.content.Context
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Color
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Type

/**
 * Looks up a mode by this String id, returning a default unknown mode when none matches.
 */
fun String.findMode(context: Context, modes: List<Mode>): Mode {
    // find returns the first match, so duplicate ids resolve to the earliest list entry; "ABC" and
    // "abc" match the same mode.
    return modes.find {
        this.equals(it.id, ignoreCase = true)
    } ?: (getStringResource(context, R.string.unknown).let {
        // A new fallback Mode is created on every miss, so misses never compare as the same
        // instance.
        Mode(
            "Mode::Unknown",
            it,
            "#4B8B9C".parseColor(),
            "#4B8B9C".parseColor(),
            "",
            0.0f,
            false
        )
    })
}

fun String.findPurpose(context: Context, purposes: List<Purpose>): Purpose {
    return purposes.find { this.equals(it.id, ignoreCase = true) }
        ?: Purpose(
            "unknown",
            getStringResource(context, R.string.unknown),
            "#4F4F4F".parseColor(),
            "#3F3F3F".parseColor(),
            "",
            ""
        )
}

/**
 * Compares against enum constant names, so any unrecognized string, including an empty one, maps
 * to Type.UNKNOWN.
 */
fun String.findType(): Type = Type.values().find {
    this.equals(
        it.name,
        ignoreCase = true
    )
} ?: Type.UNKNOWN

private fun getStringResource(context: Context, resourceId: Int) = context.getString(resourceId)

/**
 * android.graphics.Color.parseColor throws IllegalArgumentException for strings it cannot read,
 * such as one without the leading #.
 */
fun String.parseColor(): Color = Color(android.graphics.Color.parseColor(this))

/**
 * The lookups above in the form their callers use: ModeLookup.findMode(id, context, modes).
 */
object ModeLookup {
    fun findMode(id: String, context: Context, modes: List<Mode>): Mode = id.findMode(context, modes)
    fun findPurpose(id: String, context: Context, purposes: List<Purpose>): Purpose = id.findPurpose(context, purposes)
    fun findType(type: String): Type = type.findType()
    fun parseColor(color: String): Color = color.parseColor()
}
