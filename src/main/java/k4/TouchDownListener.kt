package k4

/**
 * Told the wall-clock time (ms) of each press on the keyboard's TAP key.
 */
fun interface TouchDownListener {
    fun onTouchDown(time: Long)
}
