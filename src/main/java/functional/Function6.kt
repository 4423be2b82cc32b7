package functional

import kotlin.Function

/**
 * Six parameters plus R; declares no invoke, only what Function provides.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
