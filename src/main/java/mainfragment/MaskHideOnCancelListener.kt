/*
 * Hides the fragment's mask only when an animation is cancelled; an animation that runs to its
 * normal end needs MaskHideOnEndListener for the same effect.
 */
package mainfragment

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.MainFragment

class MaskHideOnCancelListener(val fragment: MainFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        fragment.binding.mask.visibility = View.GONE
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
