package app.events

import android.util.Log
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.EventBus

class SafeEventBus(private val eventBus: EventBus) {
    @Synchronized
    fun postEvent(o: Any) = eventBus.l(o)

    @Synchronized
    fun registerSafely(o: Any) {
        if (eventBus.j(o)) return
        try {
            eventBus.p(o)
        } catch (exception: EventBusException) {
            Log.d("Tracker", Log.getStackTraceString(exception))
        }
    }

    @Synchronized
    fun unregisterSafely(o: Any) {
        if (!eventBus.j(o)) return
        eventBus.r(o)
    }
}
