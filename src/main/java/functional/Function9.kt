/*
 * Nine parameter types plus R, with no members beyond kotlin.Function.
 */
package functional

import kotlin.Function

interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
