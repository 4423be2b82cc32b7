/*
 * Abstracts the wall-clock and boot-relative time sources that ClockAnchor reads.
 */
package app.clock

interface Clock {

    val currentTimeMillis: Long
    val realtimeMillis: Long

}
