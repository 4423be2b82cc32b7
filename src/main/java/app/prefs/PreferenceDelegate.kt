/*
 * Base class for the preference property delegates. Every subclass reads and writes the same
 * private "solvaren_tracker" file under a key string resolved from a resource id.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

internal abstract class PreferenceDelegate<T>(
    private val appContext: Application,
    private val keyResId: Int
) : ReadWriteProperty<Any, T> {

    /**
     * Both the file and the key are looked up lazily, on first access.
     */
    protected val prefs: SharedPreferences by lazy {
        appContext.getSharedPreferences("solvaren_tracker", Context.MODE_PRIVATE)
    }

    protected val key: String by lazy {
        appContext.getString(keyResId)
    }

}
