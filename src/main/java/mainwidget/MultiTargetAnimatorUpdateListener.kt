/*
 * Routes each animation frame to one of three view types, chosen by kind. The BPM text gets its
 * primary color with the animated value as alpha. The flash view is passed to
 * FlashView.onFlashAnimationUpdate, and any other kind just redraws the metronome view.
 */
package mainwidget

import android.animation.ValueAnimator
import android.view.View
import androidx.core.graphics.ColorUtils
import com.eldavik.jiepai.ui.main.widget.BPMTextView
import com.eldavik.jiepai.ui.main.widget.FlashView
import com.eldavik.jiepai.ui.main.widget.MetronomeView

// kind selects the target: 0 = BPMTextView, 1 = FlashView, anything else = MetronomeView
class MultiTargetAnimatorUpdateListener(target: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The target is stored as Any, so each branch casts it; a kind that does not match the view's
     * real type throws ClassCastException.
     */
    val target: Any = target
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as BPMTextView).currentColor =
                    ColorUtils.setAlphaComponent(
                        target.primaryColor,
                        animation.getAnimatedValue() as Int
                    )
                target.invalidate()
            }
            1 -> FlashView.onFlashAnimationUpdate(target as FlashView, animation)
            else -> {
                (target as MetronomeView).invalidate()
            }
        }
    }
}
