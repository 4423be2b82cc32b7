/*
 * Backs a SleepState property by storing its id as an int. The value it reads also depends on the
 * separate tracking-active flag kept in the same preferences file.
 */
package app.prefs

import android.app.Application
import androidx.core.content.edit
import app.store.SleepState
import de.solvaren.tracker.R
import kotlin.reflect.KProperty

internal class TrackingStatePref(
    private val appContext: Application,
    keyResId: Int,
    private val defaultValue: SleepState
) : PreferenceDelegate<SleepState>(appContext, keyResId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): SleepState {
        // The flag's key is resolved here directly, because this delegate's own key names the
        // state entry.
        val isTracking = prefs.getBoolean(
            appContext.getString(R.string.solvaren_pref_tracking_active), false
        )
        val storedId = prefs.getInt(key, defaultValue.id)
        // When no id is stored, defaultValue.id is mapped instead.
        val state = SleepState.fromId(storedId)
        // An active tracking flag turns a stored stopped state into awake
        return if (isTracking && state == SleepState.Stopped) {
            SleepState.Awake
        } else {
            state
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SleepState) {
        // Only the id is written and the flag is left unchanged. Setting Stopped while the flag is
        // true therefore still reads back as Awake.
        prefs.edit { putInt(key, value.id) }
    }

}
