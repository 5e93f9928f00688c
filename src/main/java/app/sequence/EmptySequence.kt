/*
 * A single shared sequence with no elements, usable wherever any Sequence type is expected.
 */
package app.sequence

internal object EmptySequence : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
