package app.tracking2

/**
 * The notification channels used by the app.
 */
enum class AppNotificationChannel(val id: String) {
    /**
     * For the tracking status.
     */
    TRACKING("0000_tracking_channel"),

    /**
     * For reminders, e.g. about unconfirmed days.
     */
    REMINDERS("1000_reminders_channel"),

    /**
     * For all kinds of errors.
     */
    ERRORS("2000_errors_channel"),

    /**
     * For everything not fitting in any of the previous channels.
     */
    OTHER("3000_other_channel")
}
