/*
 * Suppressing visibility errors lets the test reach the internal ChannelFlowOperator. It checks
 * that the operator's undispatched collection block passes every upstream value to a given
 * collector in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectUndispatchedTest {
    @Test
    fun blockCollectsTheUpstreamFlowIntoTheCollector() = runBlocking {
        // The cast asserts that flowOn on a plain flowOf yields a ChannelFlowOperator.
        val operator = flowOf(1, 2, 3).flowOn(Dispatchers.Default) as ChannelFlowOperator<Any?, Any?>
        val collected = mutableListOf<Any?>()

        operator.collectWithContextUndispatchedBlock()(FlowCollector { collected.add(it) })

        assertEquals(listOf(1, 2, 3), collected)
    }
}
