/*
 * Pairs a sequence of items with a separately provided count.
 */
package paging

import kotlin.sequences.Sequence

interface CountedPages<T> {

    val items: Sequence<T>

    val count: Int
}
