/*
 * Handles the system broadcast sent after this app's own package is replaced. It injects its
 * dependencies only for that action, then tells the image wrapper and then the database that the
 * app was updated, on a coroutine using the injected dispatcher.
 */
package de.solvaren.solvaren.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.injection.AppComponent
import imaging.GlideWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import storage.MotionTagDatabase

class UpdateReceiver : BroadcastReceiver() {
    @Inject
    lateinit var solvaRenDatabase: MotionTagDatabase

    @Inject
    lateinit var glideWrapper: GlideWrapper

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    override fun onReceive(
            context: Context,
            intent: Intent
    ) {
        // Other actions return before injection, so dependencies are resolved only for the update
        // broadcast.
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }

        // Must run before the launch below, which reads the lateinit dispatcher and the two
        // injected objects.
        AppComponent.getComponent().injectUpdateReceiver(this)

        // The app itself was updated
        MainScope().launch(ioDispatcher) {
            glideWrapper.onAppUpdated()
            solvaRenDatabase.onAppUpdated()
        }
    }
}
