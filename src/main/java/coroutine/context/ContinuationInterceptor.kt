package coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * 拦截 [Continuation] 的 [CoroutineContext] 元素。
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * Reached through the interface name, as ContinuationInterceptor.defaultValue; const val
     * inlines 0 at each use site, so changing it needs callers recompiled.
     */
    companion object {
        const val defaultValue = 0
    }

    /**
     * [ContinuationInterceptor] 的 [Key] 实例。
     */
    public object Key : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * 返回包装了给定 [continuation] 的延续。
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * 释放由 [interceptContinuation] 返回的延续。
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

}
