package i4

import kotlin.random.Random

/**
 * Platform implementations for JDK 7 (R8 name kept): b() gives the platform's default random
 * source; later JDK levels override it.
 */
open class a_2 {
    open fun b(): Random = Random(System.nanoTime())
}
