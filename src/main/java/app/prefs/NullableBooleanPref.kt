/*
 * Backs a three-state Boolean property in which an absent key reads as the constructor default,
 * which may itself be null.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class NullableBooleanPref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Boolean?
) : PreferenceDelegate<Boolean?>(app, keyResId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? {
        // getBoolean cannot report absence, so contains decides, and the false fallback is never
        // returned.
        return if (!prefs.contains(key)) {
            defaultValue
        } else {
            prefs.getBoolean(key, false)
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        prefs.edit {
            // Setting null removes the key, which restores the default on read.
            if (value != null) putBoolean(key, value)
            else remove(key)
        }
    }

}
