/*
 * Broadcast receiver that turns activity-transition intents into ActivityTransitionBusEvent posts
 * on the event bus. Intents with any other action are ignored before injection runs. handleIntent
 * then drops intents that carry no result that can be parsed.
 */
package de.solvaren.tracker.internal.tracking.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import activity.ActivityResultParser
import eventbus.TrackerComponentHolder
import app.events.ActivityTransitionBusEvent
import app.events.SafeEventBus
import javax.inject.Inject

class ActivityTransitionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var resultExtractor: ActivityResultParser

    @Inject
    lateinit var eventBus: SafeEventBus

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == ACTIVITY_TRANSITION_ACTION) {
            // Injection runs on every matching broadcast, because the system creates the receiver
            // and the fields stay unset until this call.
            TrackerComponentHolder.instance.inject(this)
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        if (!resultExtractor.containsResult(intent)) return
        val result = resultExtractor.parseResult(intent) ?: return
        val event = ActivityTransitionBusEvent(result)
        eventBus.postEvent(event)
    }

    companion object {
        private const val ACTIVITY_TRANSITION_ACTION = "de.solvaren.tracker.action.ACTIVITY_TRANSITION"
    }
}
