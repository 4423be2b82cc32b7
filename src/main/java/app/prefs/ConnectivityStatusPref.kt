/*
 * Backs a Connectivity.Status property by storing the enum constant's name as a string. Reads fall
 * back to the default when the entry is missing or holds no valid name.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import kotlin.reflect.KProperty

internal class ConnectivityStatusPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Connectivity.Status
) : PreferenceDelegate<Connectivity.Status?>(app, keyResId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Connectivity.Status =
        try {
            // valueOf throws on a name that matches no constant, and the catch turns that into
            // defaultValue.
            Connectivity.Status.valueOf(prefs.getString(key, defaultValue.name) ?: defaultValue.name)
        } catch (e: Exception) {
            defaultValue
        }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Connectivity.Status?
    ) {
        // A null value clears the entry, so the next read returns defaultValue.
        prefs.edit { putString(key, value?.name) }
    }

}
