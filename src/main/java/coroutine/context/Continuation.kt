package coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * 协程挂起点之后的延续
 */
public interface Continuation<in T> {
    /**
     * 用于此协程的 [CoroutineContext]。
     */
    public val context: CoroutineContext

    /**
     * 以 [Result] 恢复相应协程。
     * @param result
     */
    public fun resumeWith(result: Result<T>)
}
