package collections.persistent

/**
 * Yields only the values of the entries walked by the base iterator.
 */
private class PersistentMapValuesIterator<out K, out V>(
    map: PersistentMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>,
) : PersistentMapBaseIterator<K, V>(map, iterator),
    Iterator<V> {
    override fun next(): V {
        // Throws when no current entry exists, i.e. past the end.
        val entry = currentEntry() ?: throw IllegalStateException()
        advance()
        return entry.value
    }
}
