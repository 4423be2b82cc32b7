package paging

import me.e_2

/**
 * Pairs a page of items with a count, which may exceed the number of items held.
 */
interface CountedPages<T> {

    val items: e_2<T>

    val count: Int
}
