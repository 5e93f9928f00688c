/*
 * Lazily passes through only the items whose predicate result equals sendWhen, so one class serves
 * both keeping and dropping matches.
 */
package app.sequence

/**
 * A sequence that filters elements basing on provided predicate
 */
internal class FilteringSequence<T : Any>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean, private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val iterator: Iterator<T> = sequence.iterator()
            /**
             * -1 means no look-ahead yet, 1 means nextItem holds a match, and 0 means the source
             * is exhausted.
             */
            var state: Int = -1
            var nextItem: T? = null

            private fun calcNext() {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item) == sendWhen) {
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
                val result = nextItem as T
                // Clearing nextItem and resetting state to -1 makes the following hasNext or next
                // fetch a fresh match, while repeated hasNext calls before next skip nothing.
                nextItem = null
                state = -1
                return result
            }
        }
    }
}
