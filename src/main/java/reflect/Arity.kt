package reflect

/**
 * Implementers supply arity as a plain Int alongside what Function requires.
 */
internal interface Arity<R> : Function<R>
{
    val arity: Int
}
