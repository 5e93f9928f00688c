package animation

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * When the animator is cancelled, runs onFinished and hands the animator back to the pool.
 */
class AnimatorCancelListener(
    private val onFinished: () -> Unit,
    private val pool: AnimatorPool,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        onFinished()
        pool.recycle(animator)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
