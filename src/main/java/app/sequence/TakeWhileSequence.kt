/*
 * Lazily yields items from the source until the first one that fails the predicate, then stops for
 * good without reading further.
 */
package app.sequence

/**
 * A sequence that returns elements from the underlying [sequence] while they match the [predicate].
 */
internal class TakeWhileSequence<T : Any>(private val sequence: Sequence<T>, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val iterator = sequence.iterator()
            /**
             * -1 means no look-ahead yet, 1 means nextItem holds an accepted item, and 0 means
             * finished.
             */
            var state: Int = -1
            var nextItem: T? = null

            private fun calcNext() {
                // Reads at most one item per call: a failing item ends the sequence and is
                // consumed, so it is gone from the source iterator.
                if (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item)) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                state = 0
            }

            override fun hasNext(): Boolean {
                if (state == -1)
                    calcNext()
                return state == 1
            }

            override fun next(): T {
                if (state == -1)
                    calcNext()
                if (state == 0)
                    throw NoSuchElementException()
                val result = nextItem
                nextItem = null
                state = -1
                return result as T
            }
        }
    }
}
