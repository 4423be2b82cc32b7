/*
 * Backs a Boolean property with one shared-preferences entry. Reads return the constructor default
 * while the key is absent.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class BooleanPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Boolean
) : PreferenceDelegate<Boolean>(app, keyResId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        prefs.getBoolean(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // The KTX edit helper applies the change without waiting for it to reach disk.
        prefs.edit { putBoolean(key, value) }
    }

}
