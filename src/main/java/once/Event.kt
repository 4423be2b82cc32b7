/*
 * Wraps a value that take hands out exactly once; every later call returns null.
 */
package once

open class Event<out T> (
        private val content: T
) {
    private var consumed = false

    fun take(): T? {
        return if (consumed) {
            null
        }
        else {
            consumed = true
            content
        }
    }
}
