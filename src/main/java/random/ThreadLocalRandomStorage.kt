package random

import java.util.Random

/**
 * One java.util.Random per thread.
 */
internal class ThreadLocalRandomStorage : ThreadLocal<Random>() {
    /**
     * Created on each thread's first get(), so threads never share a Random.
     */
    override fun initialValue(): Random = Random()
}
