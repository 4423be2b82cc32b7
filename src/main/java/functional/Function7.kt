package functional

import kotlin.Function

/**
 * Seven parameters plus R; the body is empty, members come from Function.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
