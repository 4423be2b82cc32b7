package functional

import rd.g_2

/**
 * Ten parameters plus R; adds nothing to g_2 but the type parameters.
 */
interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : g_2<R>
