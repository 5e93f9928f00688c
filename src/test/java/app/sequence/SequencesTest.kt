/*
 * Checks hand-built sequences against an endless count from 1. Filtering with true keeps matching
 * items and false drops them, and takeWhile stops at the first failing item. For example, odd
 * numbers below 6 give 1, 3, 5, and times 10 gives 10, 30, 50.
 */
package app.sequence

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SequencesTest {
    @Test
    fun filteredAndTakeWhileSequencesGiveTheRightItems() {
        val numbers = GeneratorSequence({ 1 }) { it + 1 }
        val evenBelowTen = TakeWhileSequence(FilteringSequence(numbers, true) { it % 2 == 0 }) { it < 10 }
        val odd = TakeWhileSequence(FilteringSequence(numbers, false) { it % 2 == 0 }) { it < 6 }

        assertEquals(listOf(2, 4, 6, 8), SequenceIterable(evenBelowTen).toList())
        assertEquals(listOf(10, 30, 50), SequenceIterable(TransformingSequence(odd) { it * 10 }).toList())
        assertFalse(EmptySequence.iterator().hasNext())
    }
}
