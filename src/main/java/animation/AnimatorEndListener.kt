package animation

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * When the animator ends, runs onFinished and hands the animator back to the pool.
 */
class AnimatorEndListener(
    private val onFinished: () -> Unit,
    private val pool: AnimatorPool,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onFinished()
        pool.recycle(animator)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
