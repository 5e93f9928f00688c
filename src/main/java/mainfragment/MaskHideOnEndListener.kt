/*
 * Sets the fragment's mask to GONE when an animation finishes; a cancelled animation is handled by
 * MaskHideOnCancelListener, not here.
 */
package mainfragment

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.MainFragment

class MaskHideOnEndListener(val fragment: MainFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.binding.mask.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
