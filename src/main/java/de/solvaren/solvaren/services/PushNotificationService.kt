/*
 * Receives Firebase messaging callbacks: shows a notification for each incoming message that has a
 * notification title, and hands every new push token to the token manager.
 */
package de.solvaren.solvaren.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.injection.AppComponent
import javax.inject.Inject
import app.tracking2.NotificationHelper
import app.tracking2.PushTokenManager

class PushNotificationService : FirebaseMessagingService() {
    @Inject
    lateinit var deviceTokenManager: PushTokenManager

    @Inject
    lateinit var notificationServiceManager: NotificationHelper

    /**
     * Injecting in init means both lateinit fields are set as soon as the service object is
     * constructed, before any callback can run.
     */
    init {
        AppComponent.getComponent().injectPushNotificationService(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title: String? = message.notification?.title
        // Messages without a notification payload or title are dropped; a missing body becomes an
        // empty string.
        if (title !== null) {
            val body = message.notification?.body
            notificationServiceManager.notifyPushNotification(title, body ?: "")
        }
    }

    override fun onNewToken(token: String) {
        deviceTokenManager.updateToken(token)
    }
}
