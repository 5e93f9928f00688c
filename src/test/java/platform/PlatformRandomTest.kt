/*
 * Checks that each defaultPlatformRandom call returns a new instance and that bounded draws stay
 * in range. nextBits(3) gives at most 2³−1 = 7.
 */
package platform

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PlatformRandomTest {
    @Test
    fun randomSourceGivesValuesInRange() {
        val platform = JDK8PlatformImplementations()
        val random = platform.defaultPlatformRandom()

        assertNotSame(random, platform.defaultPlatformRandom())
        repeat(100) {
            assertTrue(random.nextInt(10) in 0..9)
            assertTrue(random.nextBits(3) in 0..7)
        }
    }
}
