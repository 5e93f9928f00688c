package mainwidget

import android.view.GestureDetector
import android.view.MotionEvent
import com.eldavik.jiepai.ui.main.widget.BeatThumbnailView

class BeatThumbnailGestureListener(val thumbnailView: BeatThumbnailView) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * Touch-down calls onTouchDown, and its result decides whether the gesture is consumed.
     * With no listener, the default applies.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return thumbnailView.eventListener?.onTouchDown() ?: super.onDown(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return thumbnailView.eventListener?.onTap() ?: super.onSingleTapUp(e)
    }
}
