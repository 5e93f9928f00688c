/*
 * Animator listener that acts only when an animation ends: it hides the PresetsView's back icon
 * and edit button and re-enables its check button. Cancellation does nothing here, unlike
 * HideOnCancelListener.
 */
package presets

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView

// 其他类，作为动画监听器
class HideOnEndListener(private val view: PresetsView) : Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator)
    {
    }

    override fun onAnimationEnd(animation: Animator)
    {
        view.binding.backIcon.visibility = View.INVISIBLE
        view.binding.editButton.visibility = View.INVISIBLE
        view.binding.checkButton.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator)
    {
    }

    override fun onAnimationRepeat(animation: Animator)
    {
    }
}
