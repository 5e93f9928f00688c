package app.sequence

/**
 * A sequence that starts with the value returned by [seedFunction] and gets each next value
 * by applying [nextFunction] to the previous one. The sequence ends as soon as
 * one of these functions returns `null`.
 */
internal class GeneratorSequence<T : Any>(
    private val seedFunction: () -> T?,
    private val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var nextItem: T? = null
            /**
             * -2: seed not taken yet, -1: next value pending, 0: ended, 1: nextItem is ready.
             */
            var state: Int = -2

            private fun calcNext() {
                nextItem = when (state) {
                    -2 -> seedFunction()
                    else -> nextFunction(nextItem!!)
                }
                // Once either function returns null the state stays 0, so neither function is
                // called again.
                state = if (nextItem == null) 0 else 1
            }

            override fun next(): T {
                if (state < 0)
                    calcNext()

                if (state == 0)
                    throw NoSuchElementException()
                val result = nextItem as T
                // Keep nextItem: the next call to nextFunction needs it
                state = -1
                return result
            }

            override fun hasNext(): Boolean {
                if (state < 0)
                    calcNext()
                return state == 1
            }
        }
    }
}
