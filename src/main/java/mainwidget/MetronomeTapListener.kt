/*
 * Reports single taps on the metronome view to its tap listener, in coordinates shifted by the
 * beats origin.
 */
package mainwidget

import android.view.GestureDetector
import android.view.MotionEvent
import com.eldavik.jiepai.ui.main.widget.MetronomeView

class MetronomeTapListener(val metronomeView: MetronomeView) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        metronomeView.onSingleTapUpListener?.let {
            // The origin is added to the touch point, with 0 for a missing beats or origin; a tap
            // at (10, 20) with origin (5, 5) reports (15, 25).
            it.invoke(
                e.x + (metronomeView.beats?.origin?.x ?: 0f),
                e.y + (metronomeView.beats?.origin?.y ?: 0f)
            )
        }
        return super.onSingleTapUp(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true on touch-down lets the detector keep tracking the gesture, so the tap is
        // reported.
        return true
    }
}
