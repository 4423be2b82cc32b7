package app.time

import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * The wall clock the app reads; injected so tests can replace it.
 */
open class AppClock @Inject constructor() {

    open fun now(): ZonedDateTime = ZonedDateTime.now()

    /**
     * Goes through now(), so a test clock that overrides now() changes this too.
     */
    fun zonedNow(): ZonedDateTime = now()

    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
