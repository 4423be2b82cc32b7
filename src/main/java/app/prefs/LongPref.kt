/*
 * Backs a Long property with one shared-preferences entry. Reads return the constructor default
 * while the key is absent, and writes go through the KTX edit helper.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class LongPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Long
) : PreferenceDelegate<Long>(app, keyResId) {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        prefs.edit { putLong(key, value) }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getLong(key, defaultValue)

}
