/*
 * When the animation is cancelled, this drops the stored animator from the flash view's animator
 * collection and from its color map. FlashEndListener does the same on end.
 */
package mainwidget

import android.animation.Animator
import android.animation.ValueAnimator
import com.eldavik.jiepai.ui.main.widget.FlashView

class FlashCancelListener(val flashView: FlashView, val animator: ValueAnimator) :
    Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        // this.animator is the animator passed to the constructor; the callback parameter of the
        // same name shadows it.
        flashView.animators.remove(this.animator)
        flashView.colorsByAnimator.remove(this.animator)
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
