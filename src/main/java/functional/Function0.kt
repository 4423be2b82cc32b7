package functional

import rd.g_2

/**
 * Zero-argument form; invoke is an operator, so instances are called as f().
 */
interface Function0<R> : g_2<R> {
    operator fun invoke(): R
}
