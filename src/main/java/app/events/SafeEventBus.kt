/*
 * Wraps a greenrobot EventBus so posting and registration are serialized on this instance's
 * monitor, and repeated registration or unregistration of the same object becomes a no-op.
 */
package app.events

import android.util.Log
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.EventBus

class SafeEventBus(private val eventBus: EventBus) {
    @Synchronized
    fun postEvent(o: Any) = eventBus.post(o)

    @Synchronized
    fun registerSafely(o: Any) {
        if (eventBus.isRegistered(o)) return
        try {
            eventBus.register(o)
        } catch (exception: EventBusException) {
            // Registration errors, such as a subscriber without @Subscribe methods, are logged
            // instead of thrown.
            Log.d("Tracker", Log.getStackTraceString(exception))
        }
    }

    @Synchronized
    fun unregisterSafely(o: Any) {
        if (!eventBus.isRegistered(o)) return
        eventBus.unregister(o)
    }
}
