/*
 * When an animation ends, this records the metronome view's current beats origin as its previous
 * translation, then runs the caller's callback.
 */
package mainwidget

import android.animation.Animator
import com.eldavik.jiepai.ui.main.widget.MetronomeView

class MetronomeAnimationEndListener(val metronomeView: MetronomeView, val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        metronomeView.apply {
            // If beats is null, the previous translation becomes null.
            previousTranslation = beats?.origin
        }
        // The callback runs after the translation is stored, so it sees the new value.
        callback()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
