/*
 * Hides the fragment's auto indicator when an animation ends; the start, repeat and cancel
 * callbacks do nothing.
 */
package mainfragment

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.MainFragment

class AutoIndicatorHideOnEndListener(val fragment: MainFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Alpha goes back to fully opaque as the view becomes GONE, so the faded value is not
        // kept.
        fragment.binding.autoIndicator.alpha = 1f
        fragment.binding.autoIndicator.setVisibility(View.GONE)
        fragment.binding.autoIndicator.isEnabled = false
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
