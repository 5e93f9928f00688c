package k4

/**
 * A click action with no arguments, run by KeyboardKeyClickListener outside the digit keys.
 */
fun interface AnimationCompletionCallback {
    fun onComplete()
}
