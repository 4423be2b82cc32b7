package de.solvaren.tracker

/**
 * Why tracking was started or stopped automatically.
 */
enum class Reason {
    /**
     * These match ToggleTracking.Reason value for value. Keep both in step.
     */
    FORCE,
    PERMISSION,
    LOCATION_SERVICE,
    UNKNOWN,
}
