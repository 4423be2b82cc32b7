package functional

import kotlin.Function

/**
 * Eight parameters plus R; no members beyond those inherited from Function.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
