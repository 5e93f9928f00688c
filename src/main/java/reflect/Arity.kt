package reflect

/**
 * Implementers supply arity as a plain Int alongside what a_2 requires.
 */
internal interface Arity<R> : Function<R>
{
    val arity: Int
}
