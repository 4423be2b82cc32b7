/*
 * Backs a ToggleTracking Reason property by storing the enum constant's name as a string. Reads
 * fall back to the default on a missing or unknown name.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking.Reason
import kotlin.reflect.KProperty

internal class InterruptionReasonPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Reason
) : PreferenceDelegate<Reason?>(app, keyResId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Reason =
        try {
            // A stored name with no matching Reason makes valueOf throw, and the catch returns
            // defaultValue instead.
            Reason.valueOf(prefs.getString(key, defaultValue.name) ?: defaultValue.name)
        } catch (e: Exception) {
            defaultValue
        }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Reason?
    ) {
        // A null value clears the entry, so later reads give defaultValue.
        prefs.edit { putString(key, value?.name) }
    }

}
