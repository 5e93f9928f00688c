/*
 * Animator listener that acts only when an animation ends: it hides the PresetsView's check button
 * and re-enables its edit button and back icon. Cancellation is ignored.
 */
package presets

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView

class ShowOnEndListener(private val view: PresetsView) : Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator)
    {
    }

    override fun onAnimationEnd(animation: Animator)
    {
        view.binding.checkButton.visibility = View.INVISIBLE
        view.binding.editButton.isEnabled = true
        view.binding.backIcon.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator)
    {
    }

    override fun onAnimationRepeat(animation: Animator)
    {
    }
}
