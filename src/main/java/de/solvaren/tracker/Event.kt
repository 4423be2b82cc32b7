/*
 * Sealed base of tracker events; every subclass must supply an EventType tag.
 */
package de.solvaren.tracker

sealed class Event {

    abstract val type: EventType

}
