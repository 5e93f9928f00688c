/*
 * Animator listener that acts only on cancellation: it hides the PresetsView's back icon and edit
 * button and re-enables its check button. Start, end and repeat do nothing.
 */
package presets

import android.animation.Animator
import android.view.View
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView

class HideOnCancelListener(private val view: PresetsView) : Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator)
    {
    }

    override fun onAnimationEnd(animation: Animator)
    {
    }

    override fun onAnimationCancel(animation: Animator)
    {
        view.binding.backIcon.visibility = View.INVISIBLE
        view.binding.editButton.visibility = View.INVISIBLE
        view.binding.checkButton.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator)
    {
    }
}
