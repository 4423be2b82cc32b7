package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : ie.a_2() {
    override fun c(): Random {
        return ThreadLocalRandom.current()
    }
}
