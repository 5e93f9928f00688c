package j4

import kotlin.random.Random

open class a_2 : i4.a_2() {
    /**
     * Every call to b builds a new o4.a_2 instance.
     */
    override fun b(): Random = o4.a_2()
}
