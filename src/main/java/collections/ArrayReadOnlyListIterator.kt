/*
 * Walks an array-backed list, reading buffer[index] going forward and buffer[index-1] going
 * backward, after the base class checks bounds.
 */
package collections

internal class ArrayReadOnlyListIterator<T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int,
): ReadOnlyListIterator<T>(index, size) {

    override fun next(): T {
        ensureHasNext()
        return buffer[index++]
    }

    override fun previous(): T {
        ensureHasPrevious()
        return buffer[--index]
    }
}
