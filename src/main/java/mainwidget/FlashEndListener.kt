/*
 * When the animation ends, this removes the stored animator from both flashView.animators and
 * flashView.colorsByAnimator, which keeps the two in step. FlashCancelListener handles
 * cancellation.
 */
package mainwidget

import android.animation.Animator
import android.animation.ValueAnimator
import com.eldavik.jiepai.ui.main.widget.FlashView

class FlashEndListener(val flashView: FlashView, val animator: ValueAnimator) :
    Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The stored animator is the key here, not the callback argument.
        flashView.animators.remove(this.animator)
        flashView.colorsByAnimator.remove(this.animator)
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
