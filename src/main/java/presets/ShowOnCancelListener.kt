/*
 * Animator listener that acts only on cancellation: it hides the PresetsView's check button and
 * re-enables its edit button and back icon. The other events do nothing.
 */
package presets

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView

class ShowOnCancelListener(private val view: PresetsView) : Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator)
    {
    }

    override fun onAnimationEnd(animation: Animator)
    {
    }

    override fun onAnimationCancel(animation: Animator)
    {
        view.binding.checkButton.visibility = View.INVISIBLE
        view.binding.editButton.isEnabled = true
        view.binding.backIcon.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator)
    {
    }
}
