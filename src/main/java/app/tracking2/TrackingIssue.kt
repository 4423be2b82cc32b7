package app.tracking2

/**
 * Issues and messages that can be communicated to the user by a notification,
 * each with its own code.
 */
enum class TrackingIssue(val code: Int) {
    /**
     * Location services are deactivated.
     */
    LOCATION_DEACTIVATED(1),

    /**
     * A push received from the server.
     */
    PUSH_NOTIFICATION(2),

    /**
     * Reminds the user about unconfirmed days.
     */
    UNCONFIRMED_DAYS(3),

    /**
     * A permission required for tracking is missing.
     */
    MISSING_REQUIRED_PERMISSION(4),

    /**
     * The Power Save mode has been enabled.
     */
    POWER_SAVE_MODE_ENABLED(5),

    /**
     * Tracking has been disabled.
     */
    TRACKING_DISABLED(6)
}
