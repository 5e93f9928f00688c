package j4

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PlatformRandomTest {
    @Test
    fun randomSourceGivesValuesInRange() {
        val platform = a_2()
        val random = platform.b()

        assertNotSame(random, platform.b())
        repeat(100) {
            assertTrue(random.nextInt(10) in 0..9)
            assertTrue(random.nextBits(3) in 0..7)
        }
    }
}
