package messaging

import startup.ReadyEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In-process message hub: status messages (post) and recorded events (send) go to every observer;
 * a posted ReadyEvent also tells its listener.
 */
class Messenger {
    /**
     * Copy-on-write lets an observer add or remove observers while a message is being delivered.
     */
    private val observers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun addObserver(observer: (Any) -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: (Any) -> Unit) {
        observers.remove(observer)
    }

    fun post(message: Any) {
        // The listener is told on the posting thread, before any observer sees the event.
        if (message is ReadyEvent) {
            message.listener.onReady()
        }
        deliver(message)
    }

    fun send(message: Any) {
        deliver(message)
    }

    private fun deliver(message: Any) {
        observers.forEach { it(message) }
    }
}
