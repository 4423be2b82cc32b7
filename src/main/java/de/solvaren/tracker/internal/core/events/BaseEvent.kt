/*
 * Defines the shape shared by tracked events: a millisecond timestamp, a type tag and a key-value
 * payload, with a serializable type enum split into public and internal kinds.
 */
package de.solvaren.tracker.internal.core.events

import kotlinx.serialization.Serializable

interface BaseEvent {
    val trackedAtMs: Long
    val type: Type

    val payload: Map<String, Any?>

    /**
     * isInternal defaults to false, so only entries passing true are internal; the flag is private
     * and not read inside this enum.
     */
    @Serializable
    enum class Type(private val isInternal: Boolean = false) {
        // public events
        Acceleration,
        AndroidActivityTransition,
        Battery,
        BatterySettings,
        Connectivity,
        Debug,
        GeofenceCreate,
        GeofenceTrigger,
        SDKSettings,
        ToggleStandby,
        ToggleTracking,
        Waypoint,

        // internal
        Cluster(true),
        MachineState(true),
        Step(true),
        Transmission(true),
        Work(true),
    }
}
