package de.solvaren.tracker.internal.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import debug.Debugger
import eventbus.TrackerComponentHolder
import javax.inject.Inject

/**
 * Started after a reboot or an app update. The app initialises the SDK as its process starts, which
 * restores the saved tracking state; this notes the restart and checks whether tracking may run.
 */
class BootAppUpdateReceiver : BroadcastReceiver() {

    @Inject
    lateinit var debugger: Debugger

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // Only boot and own-package updates count. Any other action, or a null intent, is ignored.
        if (action != Intent.ACTION_BOOT_COMPLETED && action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        // Without a component the SDK was never set up, so there is nothing to inject and the
        // broadcast is dropped.
        if (!TrackerComponentHolder.isSetUp()) return
        // This injection must come before the lateinit debugger is read, which would throw
        // otherwise.
        TrackerComponentHolder.instance.inject(this)
        debugger.log(Debugger.DebugCategory.STATE, "Restarted by $action")
    }
}
