/*
 * Backs a nullable String property with one preferences entry. Reads return the constructor
 * default while the key is absent.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class StringPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: String?
) : PreferenceDelegate<String?>(app, keyResId) {

    override fun getValue(thisRef: Any, property: KProperty<*>) =
        prefs.getString(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Storing null removes the key, so reads fall back to defaultValue.
        prefs.edit { putString(key, value) }
    }

}
