/*
 * Sets up the app's notification channels and builds or posts each notification the tracking code
 * shows. On construction, only when deviceInfo.isAtLeastOreo() holds, it deletes the legacy
 * channel ids and creates the tracking, reminders, errors and other channels, so the channel-bound
 * builders below have a channel to post into. Each notify method posts with a TrackingIssue code
 * as its id, so a later post of the same kind replaces the earlier one, and cancelNotification
 * removes it by that code. Every notification here except the power-save one opens AuthActivity
 * when tapped, through a PendingIntent made in buildWithIntent.
 */
package app.tracking2

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.tracking2.TrackingIssue.LOCATION_DEACTIVATED
import app.tracking2.TrackingIssue.MISSING_REQUIRED_PERMISSION
import app.tracking2.TrackingIssue.POWER_SAVE_MODE_ENABLED
import app.tracking2.TrackingIssue.PUSH_NOTIFICATION
import app.tracking2.TrackingIssue.TRACKING_DISABLED
import app.tracking2.TrackingIssue.UNCONFIRMED_DAYS
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.ui.auth.AuthActivity

/**
 * The suppression covers NotificationChannel and the channel calls on the manager, which exist
 * only from API 26; every use of them here runs inside the isAtLeastOreo() check in init.
 */
@SuppressLint("NewApi")
class NotificationHelper(private val application: Application,
                                  private val notificationManager: NotificationManager,
                                  deviceInfo: DeviceInfo) {
    init {
        if (deviceInfo.isAtLeastOreo()) {
            // The ids in legacyChannelIds are deleted on every construction, before the four
            // current channels are created.
            deleteLegacyChannels()
            createTrackingChannel()
            createRemindersChannel()
            createErrorsChannel()
            createOtherChannel()
        }
    }

    private fun deleteLegacyChannels() {
        legacyChannelIds.forEach {
            notificationManager.deleteNotificationChannel(it)
        }
    }

    private fun createTrackingChannel() {
        val name = application.getString(R.string.tracking_channel_title)
        val description = application.getString(R.string.tracking_channel_description)
        // Low importance posts without sound, and no launcher badge is shown for the ongoing
        // notification that buildTrackingNotification puts here.
        val importance = NotificationManagerCompat.IMPORTANCE_LOW

        NotificationChannel(AppNotificationChannel.TRACKING.id, name, importance)
                .apply {
                    this.description = description
                    setShowBadge(false)
                }
                .also { notificationManager.createNotificationChannel(it) }
    }

    private fun createRemindersChannel() {
        val name = application.getString(R.string.reminders_channel_title)
        val description = application.getString(R.string.reminders_channel_description)
        // Same low importance as tracking, but with badges on, so the count that
        // notifyUnconfirmedDays sets can show on the launcher icon; notifyPushNotification posts
        // here too.
        val importance = NotificationManagerCompat.IMPORTANCE_LOW

        NotificationChannel(AppNotificationChannel.REMINDERS.id, name, importance)
                .apply {
                    this.description = description
                    setShowBadge(true)
                }
                .also { notificationManager.createNotificationChannel(it) }
    }

    private fun createErrorsChannel() {
        val name = application.getString(R.string.errors_channel_title)
        val description = application.getString(R.string.errors_channel_description)
        // Default importance, so it makes sound, for the four notify methods that report tracking
        // stopping or needing the user's action.
        val importance = NotificationManagerCompat.IMPORTANCE_DEFAULT

        NotificationChannel(AppNotificationChannel.ERRORS.id, name, importance)
                .apply {
                    this.description = description
                    setShowBadge(false)
                }
                .also { notificationManager.createNotificationChannel(it) }
    }

    private fun createOtherChannel() {
        val name = application.getString(R.string.others_channel_title)
        val description = application.getString(R.string.others_channel_description)
        val importance = NotificationManagerCompat.IMPORTANCE_DEFAULT

        NotificationChannel(AppNotificationChannel.OTHER.id, name, importance)
                .apply {
                    this.description = description
                    setShowBadge(false)
                }
                .also { notificationManager.createNotificationChannel(it) }
    }

//  ------------------------------------------------
// Tracking Channel
//  ------------------------------------------------

    fun buildTrackingNotification(): Notification {
        // Builds the notification but does not post it; the caller gets the Notification back.
        // PRIORITY_LOW mirrors the channel's low importance on devices that have no channels.
        return NotificationCompat.Builder(application, AppNotificationChannel.TRACKING.id)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_stat_notify_running)
                .setContentTitle(application.getString(R.string.notification_tracking_active_title))
                .let { buildWithIntent(createAuthIntent(), it) }
                .also { it.flags = Notification.FLAG_ONGOING_EVENT }
    }

//  ------------------------------------------------
// Error Channel
//  ------------------------------------------------

    fun notifyMissingPermission() {
        // Auto-cancel removes it once tapped, and re-posting while it is shown replaces it,
        // because the id is always MISSING_REQUIRED_PERMISSION.code.
        NotificationCompat.Builder(application, AppNotificationChannel.ERRORS.id)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_notify_not_running)
                .setContentTitle(application.getString(R.string.notification_tracking_stopped_title))
                .setContentText(application.getString(R.string.notification_tracking_stopped_required_permission_description))
                .setAutoCancel(true)
                .let { buildWithIntent(createAuthIntent(), it) }
                .also {
                    // Keyed by the issue code, so cancelNotification(MISSING_REQUIRED_PERMISSION)
                    // clears exactly this one.
                    notificationManager.notify(MISSING_REQUIRED_PERMISSION.code, it)
                }
    }

    fun notifyLocationDeactivated() {
        // Shares its title, icon and tap target with notifyMissingPermission and differs only in
        // text and id, so both can be shown at the same time.
        NotificationCompat.Builder(application, AppNotificationChannel.ERRORS.id)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_notify_not_running)
                .setContentTitle(application.getString(R.string.notification_tracking_stopped_title))
                .setContentText(application.getString(R.string.notification_tracking_stopped_location_off_description))
                .setAutoCancel(true)
                .let { buildWithIntent(createAuthIntent(), it) }
                .also {
                    notificationManager.notify(LOCATION_DEACTIVATED.code, it)
                }
    }

    fun notifyPowerSaveModeEnabled() {
        NotificationCompat.Builder(application, AppNotificationChannel.ERRORS.id)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_notify_not_running)
                .setContentTitle(application.getString(R.string.notification_power_save_mode_enabled_title))
                .setContentText(application.getString(R.string.notification_power_save_mode_enabled_description))
                .setAutoCancel(true)
                .let { buildWithIntent(createBatterySaverIntent(), it) }
                .also {
                    notificationManager.notify(POWER_SAVE_MODE_ENABLED.code, it)
                }
    }

    fun notifyTrackingDisabled() {
        // Uses the error channel and the stopped icon but with the survey-period strings; its id
        // is TRACKING_DISABLED.code.
        NotificationCompat.Builder(application, AppNotificationChannel.ERRORS.id)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_notify_not_running)
                .setContentTitle(application.getString(R.string.notification_survey_period_ended_title))
                .setContentText(application.getString(R.string.notification_survey_period_ended_message))
                .setAutoCancel(true)
                .let { buildWithIntent(createAuthIntent(), it) }
                .also {
                    notificationManager.notify(TRACKING_DISABLED.code, it)
                }
    }

//  ------------------------------------------------
// Reminder Channel
//  ------------------------------------------------

    fun notifyPushNotification(title: String?, content: String) {
        // The title is passed to the builder as given, null included. Every push shares
        // PUSH_NOTIFICATION.code, so each new one replaces the previous one and only the latest
        // stays visible.
        NotificationCompat.Builder(application, AppNotificationChannel.REMINDERS.id)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_stat_notify_new_tracks)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .let { buildWithIntent(createAuthIntent(), it) }
                .also {
                    notificationManager.notify(PUSH_NOTIFICATION.code, it)
                }
    }

    fun notifyUnconfirmedDays(count: Int) {
        // A zero count posts nothing and also leaves any earlier unconfirmed-days notification in
        // place; clearing it takes cancelNotification(UNCONFIRMED_DAYS).
        if (count == 0)
            return

        val title = getUnconfirmedDaysTitle(count)
        val description = application.getString(R.string.notification_unconfirmed_days_description)

        // No setPriority call is made, so devices without channels use the builder's default
        // priority.
        NotificationCompat.Builder(application, AppNotificationChannel.REMINDERS.id)
                .setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(R.drawable.ic_stat_notify_new_tracks)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setNumber(count)
                .setAutoCancel(true)
                .let { buildWithIntent(createAuthIntent(), it) }
                .also {
                    notificationManager.notify(UNCONFIRMED_DAYS.code, it)
                }
    }

//  ------------------------------------------------
// Interactions
//  ------------------------------------------------

    fun cancelNotification(type: TrackingIssue) {
        // Works for any TrackingIssue because each notify method uses its issue's code as the id;
        // cancelling a code with nothing posted has no effect.
        notificationManager.cancel(type.code)
    }

    fun cancelAllNotifications() {
        // Removes every notification this app posted through notificationManager, whatever its
        // channel or id.
        notificationManager.cancelAll()
    }

//  ------------------------------------------------
// Helpers
//  ------------------------------------------------

    private fun buildWithIntent(intent: Intent, notification: NotificationCompat.Builder): Notification {
        // Every call uses request code 0, and intents that differ only in flags or extras resolve
        // to the same PendingIntent, which FLAG_UPDATE_CURRENT then refreshes. As a result, all
        // AuthActivity taps share one PendingIntent, while the battery-saver intent gets its own
        // because its action differs. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        return notification.setContentIntent(pendingIntent).build()
    }

    private fun createAuthIntent(): Intent {
        val authIntent = Intent(application, AuthActivity::class.java).apply {
            // NEW_TASK is needed because the launch comes from a notification rather than an
            // activity. With CLEAR_TOP and SINGLE_TOP, an existing AuthActivity in the task is
            // reused and the activities above it are closed. It then receives the intent through
            // onNewIntent instead of being recreated.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return authIntent
    }

    private fun createBatterySaverIntent(): Intent {
        val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS).apply {
            // NEW_TASK lets the settings screen start from the notification, outside any activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    private fun getUnconfirmedDaysTitle(count: Int): String {
        // The count both picks the plural form under the current locale's rules and fills the
        // string's format argument; in English, 1 selects the one form and 3 the other form, each
        // with the number inserted.
        return application.resources.getQuantityString(
                R.plurals.unconfirmed_days_title, count, count)
    }

    private companion object {
        /**
         * These are the ids that deleteLegacyChannels removes. An id listed here must not match an
         * AppNotificationChannel id, or that channel would be deleted and recreated on every
         * construction.
         */
        val legacyChannelIds = listOf("main_channel",
                "silent_channel",
                "unconfirmed_days_channel")
    }
}
