/*
 * Backs an Int property with one shared-preferences entry. Reads return the constructor default
 * while the key is absent, and writes go through the KTX edit helper.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class IntPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Int
) : PreferenceDelegate<Int>(app, keyResId) {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        prefs.edit { putInt(key, value) }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getInt(key, defaultValue)

}
