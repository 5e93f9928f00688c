package coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * [CoroutineContext.Element] 的常规实现
 */
abstract class AbstractElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
