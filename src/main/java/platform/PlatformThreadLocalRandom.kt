/*
 * Each call fetches ThreadLocalRandom.current() afresh, so the instance holds no seed or state of
 * its own.
 */
package platform

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/** Random source over the calling thread's ThreadLocalRandom. */
class PlatformThreadLocalRandom : Random() {
    /**
     * Keeps the top bitCount bits of a 32-bit draw. The mask (-bitCount) shr 31 is all ones when
     * bitCount > 0 and zero when it is 0, so bitCount 0 yields 0.
     */
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()

    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(until)

    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble()
}
