package functional

import rd.g_2

/**
 * Eight parameters plus R; no members beyond those inherited from g_2.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : g_2<R>
