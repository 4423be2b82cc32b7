/*
 * Supplies wall-clock time and elapsed time since boot through one lazily created shared instance.
 */
package time

import android.os.SystemClock
import app.clock.Clock

internal class DeviceClock private constructor() : Clock {

	override val currentTimeMillis: Long
		get() = System.currentTimeMillis()

	override val realtimeMillis: Long
		get() = SystemClock.elapsedRealtime()

	companion object {

		@Volatile
		private var instance: DeviceClock? = null

		fun getOrCreate(): DeviceClock {
			if (instance != null) {
				return instance!!
			}
			// Double-checked locking: the volatile read skips the lock once the instance is set,
			// and the lock stops two instances being built.
			return synchronized(this) {
				instance ?: DeviceClock().also { instance = it }
			}
		}
	}
}
