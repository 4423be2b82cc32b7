/*
 * Models sleep states as singletons with a display name, an id and a persistable id, plus a lookup
 * from an id.
 */
package app.store

sealed class SleepState(val name: String, val id: Int, val persistableId: Int) {
    object Stopped : SleepState("Stopped", 100, 100)
    /**
     * Like Dozing, its persistableId 300 equals Asleep's id, and fromId(300) returns Asleep.
     */
    object Awake : SleepState("Awake", 200, 300)
    object Asleep : SleepState("Asleep", 300, 300)
    object Interrupted : SleepState("Interrupted", 400, 400)
    object Dozing: SleepState("Dozing", 500, 300)

    companion object Lookup {
        // Unknown ids fall back to Stopped
        fun fromId(id: Int) = when (id) {
            100 -> Stopped
            200 -> Awake
            300 -> Asleep
            400 -> Interrupted
            500 -> Dozing
            else -> Stopped
        }
    }
}
