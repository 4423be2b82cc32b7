package functional

import rd.g_2

/**
 * Six parameters plus R; declares no invoke, only what g_2 provides.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : g_2<R>
