package functional

import rd.g_2

/**
 * Eleven parameters plus R; its only supertype is g_2, no own members.
 */
interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> : g_2<R>
