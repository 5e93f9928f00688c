/*
 * Declares content states; one case holds mutable text and Float progress.
 */
package app.component

sealed class ContentState {
    data class UpdateContent(var content: String, var progress: Float) : ContentState()
}
