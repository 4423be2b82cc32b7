/*
 * Two-argument callable whose operator invoke maps P1 and P2 to R.
 */
package functional

import kotlin.Function

interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
