/*
 * An empty open class that declares no members and can be subclassed.
 */
package app.sequence

open class SequenceHelpers {
}
