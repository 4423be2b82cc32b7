package time

/**
 * Called by [AsyncTimer] when its delay has passed.
 */
fun interface TimerListener {
    fun onTimerFinished()
}
