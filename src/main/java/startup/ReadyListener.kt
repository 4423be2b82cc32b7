package startup

/**
 * Told when the SDK has been initialised.
 */
fun interface ReadyListener {
    /**
     * Runs on whichever thread posts the ReadyEvent to Messenger, before observers get it.
     */
    fun onReady()
}
