package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import month.BaseRandomProvider

class RandomProvider : BaseRandomProvider() {
    /**
     * ThreadLocalRandom.current() belongs to the calling thread, so don't share it across threads.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
