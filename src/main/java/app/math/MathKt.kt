/*
 * Public wrappers that forward to Kotlin's compareValues and the internal vararg helpers.
 */
package app.math

fun compareValues(a: Comparable<*>?, b: Comparable<*>?): Int = kotlin.comparisons.compareValues(a, b)

fun maxOf(a: Float, vararg b: Float): Float = maxOfAll(a, *b)

fun minOf(a: Float, vararg b: Float): Float = minOfAll(a, *b)
