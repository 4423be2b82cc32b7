/*
 * Zero-argument callable returning R, with operator invoke for call syntax.
 */
package functional

import kotlin.Function

interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
