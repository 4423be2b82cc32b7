package app.prefs

import android.app.Application
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class DoublePref(
    app: Application,
    keyResId: Int,
    private val defaultValue: Double
) : PreferenceDelegate<Double>(app, keyResId) {

    // Stored as the raw bits of the double in a long preference
    override fun getValue(thisRef: Any, property: KProperty<*>): Double =
        Double.fromBits(prefs.getLong(key, defaultValue.toRawBits()))

    /**
     * Raw bits keep the exact value, including NaN payloads and negative zero, e.g. 0.0 stores 0L.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) {
        prefs.edit { putLong(key, value.toRawBits()) }
    }

}
