/*
 * Gets the fragment's auto indicator ready when an animation starts, mirroring
 * AutoIndicatorHideOnEndListener; end, cancel and repeat do nothing.
 */
package mainfragment

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.MainFragment

class AutoIndicatorShowOnStartListener(val fragment: MainFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        fragment.binding.autoIndicator.isEnabled = true
        // Alpha is set to 0 before VISIBLE, so the view appears fully transparent rather than at
        // its previous opacity.
        fragment.binding.autoIndicator.alpha = 0f
        fragment.binding.autoIndicator.setVisibility(View.VISIBLE)
    }
}
