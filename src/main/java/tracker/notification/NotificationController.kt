/*
 * Holds a notification marked as ongoing, plus one toggle kept in the session as its wifi-only
 * transfer flag; changing the toggle writes it to the session and then emits an SDKSettings event
 * stamped with the clock's current wall time.
 */
package tracker.notification

import android.app.Notification
import app.clock.ClockAnchor
import de.solvaren.tracker.internal.core.events.batch.SDKSettings
import eventprocessing.EventProcessor
import session.TrackerSession

class NotificationController(private val eventProcessor: EventProcessor, private val timeController: ClockAnchor, private val session: TrackerSession) {
    private var storedNotification:Notification? = null

    fun getNotification(): Notification {
        // setNotification must run first; calling this earlier throws IllegalStateException.
        return storedNotification ?: throw IllegalStateException("Notification has not been initialized.")
    }

    fun setNotification(value: Notification) {
        storedNotification = value
        if (value != null) {
            value.flags = value.flags or Notification.FLAG_ONGOING_EVENT
        }
    }

    fun applySettings() {
        val eventDate = timeController.currentWallTime()
        val event = SDKSettings(eventDate, isEnabled())
        eventProcessor.processEvent(event)
    }

    fun isEnabled(): Boolean {
        return session.isWifiOnlyDataTransfer
    }

    fun setEnabled(value: Boolean) {
        // The write and the event happen only on a real change, so repeated identical calls send
        // no duplicate events.
        if (isEnabled() != value) {
            session.isWifiOnlyDataTransfer = value
            applySettings()
        }
    }
}
