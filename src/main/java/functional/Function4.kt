package functional

import rd.g_2

/**
 * Four-argument form; the result type R is always last.
 */
interface Function4<P1, P2, P3, P4, R> : g_2<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
