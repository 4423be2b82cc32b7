/*
 * Three-argument callable whose operator invoke allows call syntax such as f(a, b, c).
 */
package functional

import kotlin.Function

interface Function3<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
