package app.clock

interface Clock {

    val uptimeMillis: Long
    val realtimeMillis: Long

}
