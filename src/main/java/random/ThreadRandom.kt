/*
 * Supplies a java.util.Random by asking its own storage object on each call.
 */
package random

import java.util.Random

internal class ThreadRandom : RandomProvider() {
    private val implStorage: ThreadLocalRandomStorage = ThreadLocalRandomStorage()

    override fun getRandom(): Random = implStorage.get()
}
