/*
 * One-argument callable type whose invoke takes a P1 and returns R.
 */
package functional

import kotlin.Function

interface Function1<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
