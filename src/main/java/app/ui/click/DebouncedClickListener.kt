/*
 * Drops clicks that arrive within intervalMillis of the last accepted click, then runs the action.
 */
package app.ui.click

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // With an interval of 250 and the last click at 1000, a click at 1200 is dropped.
        if (currentTime - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        clickAction(view)
    }
}
