package platform

import kotlin.random.Random

/**
 * Platform implementations for JDK 7: defaultPlatformRandom() gives the platform's default random
 * source; later JDK levels override it.
 */
open class JDK7PlatformImplementations {
    open fun defaultPlatformRandom(): Random = Random(System.nanoTime())
}
