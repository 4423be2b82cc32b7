/*
 * Holds the cursor and bound for read-only list iterators; subclasses call the ensure checks
 * before reading, so overruns throw NoSuchElementException.
 */
package collections

import java.util.NoSuchElementException

abstract class ReadOnlyListIterator<E>(
    var index: Int,
    var size: Int,
) : ListIterator<E> {

    fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    fun ensureHasPrevious() {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
    }

    /**
     * The cursor sits between elements: at index 2 with size 3 there is one element ahead and two
     * behind.
     */
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
