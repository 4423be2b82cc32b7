package random

import java.util.Random

/**
 * Supplies the java.util.Random a RandomSource draws from.
 */
internal abstract class RandomProvider {
    /**
     * The Random returned here decides how draws behave across threads.
     */
    abstract fun getRandom(): Random
}
