package random

import java.util.Random

internal class ThreadRandom : RandomProvider() {
    private val implStorage: ThreadLocalRandomStorage = ThreadLocalRandomStorage()

    /**
     * Throws ClassCastException if the storage holds anything but a java.util.Random.
     */
    override fun getRandom(): Random = implStorage.get() as Random
}
