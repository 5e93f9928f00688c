package coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * [CoroutineContext] 元素的键，[topKey] 为最上层的基础键
 * @param baseKey 可以是普通的 [CoroutineContext.Key] 或 [ElementKey] 本身
 */
abstract class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>, val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * Follows nested ElementKey bases down to the first plain Key; ElementKey(ElementKey(K)) gives
     * K.
     */
    val topKey: CoroutineContext.Key<*> = if (baseKey is ElementKey<*, *>) baseKey.topKey else baseKey
}
