/*
 * Adapts a java.util.Random to the Kotlin Random API; every draw is delegated to impl, which a
 * subclass supplies.
 */
package platformrandom

import kotlin.random.Random

/**
 * A kotlin.random.Random drawing from a java.util.Random (impl); subclasses supply impl.
 */
abstract class AbstractPlatformRandom : Random() {
    abstract val impl: java.util.Random

    /**
     * Keeps the top bitCount bits of one int. The mask is all ones for 1..32 and zero for 0. With
     * bitCount 0, ushr 32 shifts by nothing, so the mask is what returns 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }
}
