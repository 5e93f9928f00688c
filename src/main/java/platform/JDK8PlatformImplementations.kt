package platform

import kotlin.random.Random

open class JDK8PlatformImplementations : JDK7PlatformImplementations() {
    /**
     * Every call to defaultPlatformRandom builds a new PlatformThreadLocalRandom instance.
     */
    override fun defaultPlatformRandom(): Random = PlatformThreadLocalRandom()
}
