/*
 * Checks that an AbstractElement is found in a CoroutineContext under its key and removed by
 * minusKey. It also checks that an ElementKey built on Tempo.Key reports that key as topKey, and
 * that its cast lambda rejects a plain Tempo.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ContextTest {
    private class Tempo(val bpm: Int) : AbstractElement(Key) {
        companion object Key : CoroutineContext.Key<Tempo>
    }

    private class FastTempo : AbstractElement(FastKey)

    /**
     * The lambda returns null for anything that is not a FastTempo, which the safeCast assertion
     * relies on.
     */
    private object FastKey : ElementKey<AbstractElement, FastTempo>(Tempo.Key as CoroutineContext.Key<AbstractElement>, { it as? FastTempo })

    @Test
    fun elementsAreFoundByTheirKeys() {
        val tempo = Tempo(120)
        val context = EmptyCoroutineContext + tempo

        assertSame(tempo, context[Tempo.Key])
        assertEquals(120, context[Tempo.Key]!!.bpm)
        // Removing the only element leaves a context where the lookup gives null.
        assertNull(context.minusKey(Tempo.Key)[Tempo.Key])
        assertSame(Tempo.Key, FastKey.topKey)
        assertNull(FastKey.safeCast(tempo))
    }
}
