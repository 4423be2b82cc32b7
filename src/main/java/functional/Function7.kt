package functional

import rd.g_2

/**
 * Seven parameters plus R; the body is empty, members come from g_2.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : g_2<R>
