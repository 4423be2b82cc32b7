package functional

import rd.g_2

/**
 * One-argument form; f(x) resolves to invoke through the operator modifier.
 */
interface Function1<P1, R> : g_2<R> {
    operator fun invoke(p1: P1): R
}
