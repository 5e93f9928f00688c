/*
 * Checks that ClassReference equality and hashing depend only on the Java class, ignoring the
 * second argument. It also checks the toString text and that ArrayIterator returns the elements in
 * order, then throws NoSuchElementException.
 */
package reflect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ReflectTest {
    @Test
    fun classReferencesCompareByClassAndIterateArrays() {
        val a = ClassReference(String::class.java, "app")
        val b = ClassReference(String::class.java, "other")

        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, ClassReference(Int::class.java, "app"))
        assertEquals("class java.lang.String (Kotlin reflection is not available)", a.toString())
        val iterator = ArrayIterator(arrayOf("x", "y"))
        assertEquals(listOf("x", "y"), listOf(iterator.next(), iterator.next()))
        assertFalse(iterator.hasNext())
        // Reaching the AssertionError means next() did not throw at the end. An empty catch means
        // the expected exception was raised.
        try {
            iterator.next()
            throw AssertionError("no end")
        } catch (e: NoSuchElementException) {
        }
    }
}
