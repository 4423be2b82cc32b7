/*
 * Adapts ThreadLocalRandom to Kotlin Random; the suppression allows subclassing the
 * stdlib-internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {
    override val impl: Random get() {
        return ThreadLocalRandom.current()
    }
}
