/*
 * Base for typed key-value extras passed to view model initializers; Empty returns null for every
 * key.
 */
package app.viewmodel2

abstract class CreationExtras {
    interface Key<T>

    val values: MutableMap<Key<*>, Any?> = LinkedHashMap()

    abstract fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
