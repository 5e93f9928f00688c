package reflect

/**
 * Implementers supply arity as a plain Int alongside what a_2 requires.
 */
internal interface Arity<R> : d4.a_2<R>
{
    val arity: Int
}
