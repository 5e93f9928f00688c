/*
 * Iterates over an array by advancing an index.
 */
package reflect

import java.util.NoSuchElementException

internal class ArrayIterator<out T>(private val array: Array<out T>) : Iterator<T>
{
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T
    {
        try
        {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException)
        {
            // The index is stepped back so it stays at array.size, and the error is rethrown as
            // NoSuchElementException, the type that Iterator callers expect.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
