/*
 * Routes each random call to the calling thread's ThreadLocalRandom, fetched afresh on every call,
 * so no generator is shared between threads.
 */
package app.random

import platformrandom.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomAdapter : AbstractPlatformRandom() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * Range is [from, until); ThreadLocalRandom throws if from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
