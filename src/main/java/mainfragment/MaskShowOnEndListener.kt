/*
 * Makes the fragment's mask visible once an animation ends; start, repeat and cancel do nothing,
 * and cancellation has its own listener, MaskShowOnCancelListener.
 */
package mainfragment

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.MainFragment

class MaskShowOnEndListener(val fragment: MainFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.binding.mask.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
