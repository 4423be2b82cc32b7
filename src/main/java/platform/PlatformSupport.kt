package platform

import random.RandomSource
import random.ThreadRandom

/**
 * The platform's default RandomSource: a per-thread java.util.Random.
 */
object PlatformSupport {
    fun defaultRandom(): RandomSource = object : RandomSource() {
        // Each call draws on the calling thread's Random, not a shared one.
        override fun nextInt(): Int = ThreadRandom().getRandom().nextInt()
    }
}
