package collections

import app.util.AbstractBaseList
import collections.persistent.PersistentList
import collections.persistent.PersistentSubList
import collections.persistent.subListOf

abstract class AbstractPersistentList<E>: AbstractBaseList<E>(), PersistentList<E> {
    override fun addAll(elements: Collection<E>): PersistentList<E> {
        // The builder batches all additions into one new list.
        return builder().apply {
            addAll(elements)
        }.build()
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection is always contained.
        return elements.isEmpty() || elements.all { it in this }
    }

    override fun removeAll(elements: Collection<E>): PersistentList<E> {
        // Removes every matching occurrence, not just the first.
        return removeWhere{ it in elements }
    }

    override fun remove(element: E): PersistentList<E> {
        // Removes only the first occurrence and returns this list unchanged when absent.
        return when(val index = indexOf(element)) {
            -1 -> this
            else -> removeAt(index)
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): PersistentSubList<E> {
        return subListOf(this, fromIndex, toIndex)
    }

    override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    /**
     * Iteration starts at index 0.
     */
    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> {
        return listIterator(index = 0)
    }

}
