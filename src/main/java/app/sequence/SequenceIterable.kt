package app.sequence

/**
 * Wrapper for an [Iterable] from a sequence
 */
internal class SequenceIterable<out T>(val sequence: Sequence<T>) : Iterable<T> {
    /**
     * Each call asks the wrapped sequence for a new iterator.
     */
    override fun iterator(): Iterator<T> = sequence.iterator()
}
