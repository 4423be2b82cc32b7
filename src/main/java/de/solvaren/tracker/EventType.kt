package de.solvaren.tracker

/**
 * Kind of an [Event] delivered to [SolvaRen.Callback.onEvent].
 */
enum class EventType {
    /**
     * These mark tracking starting or stopping by itself. Reason gives the cause.
     */
    AUTO_START,
    AUTO_STOP,
    BATTERY_OPTIMIZATIONS_CHANGED,
    POWER_SAVE_MODE_CHANGED,
    LOCATION,
    TRANSMISSION_SUCCESS,
    TRANSMISSION_ERROR,
}
