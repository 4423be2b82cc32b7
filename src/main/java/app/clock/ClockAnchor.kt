/*
 * Maps boot-relative timestamps to wall time using a reference pair sampled together in resync;
 * wall-clock changes are ignored until resync runs again.
 */
package app.clock

class ClockAnchor(private val clock: Clock) {

    val bootMillis: Long
        get() = clock.realtimeMillis

    val wallMillis: Long
        get() = clock.currentTimeMillis

    private var bootReference: Long = 0

    private var wallReference: Long = 0

    init {
        resync()
    }

    @Synchronized
    fun toWallTime(millisSinceBoot: Long): Long {
        // Example: references boot 1,000 and wall 50,000 map boot 1,500 to 50,500.
        return wallReference + (millisSinceBoot - bootReference)
    }

    @Synchronized
    fun resync() {
        bootReference = bootMillis
        wallReference = wallMillis
    }

    @Synchronized
    fun currentWallTime(): Long = wallReference + (bootMillis - bootReference)
}
