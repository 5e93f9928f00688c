@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend block used by collectWithContextUndispatched: hands the given collector to the operator.
 */
internal fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatchedBlock(): suspend (FlowCollector<Any?>) -> Unit =
    { collector -> flowCollect(collector) }
