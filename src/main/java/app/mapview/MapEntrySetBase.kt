/*
 * Lets a subclass define an entry set's membership and removal, which the final contains and
 * remove overrides delegate to.
 */
package app.mapview

abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> protected constructor() : AbstractMutableSet<E>() {

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    /**
     * Accepts entries of any key and value type, wider than E.
     */
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
