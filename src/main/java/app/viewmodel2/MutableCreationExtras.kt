/*
 * Writable extras: the constructor copies another instance's entries, and set stores a value under
 * a key, null included.
 */
package app.viewmodel2

class MutableCreationExtras : CreationExtras {
    constructor(initialExtras: CreationExtras = Empty) {
        values.putAll(initialExtras.values)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }

    operator fun <T> set(key: Key<T>, t: T?) {
        values[key] = t
    }
}
